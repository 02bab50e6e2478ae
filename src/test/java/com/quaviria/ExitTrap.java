/*
 * Installed as the JVM's security manager for the length of a try-with-resources block. It allows
 * every permission, records an exit status and then throws. close puts back the manager that was
 * present when the trap was made.
 */
package com.quaviria;

import java.security.Permission;

/**
 * Turns System.exit and Runtime.exit into a SecurityException while installed, so a test sees
 * the app end its process instead of the test JVM ending.
 */
public final class ExitTrap extends SecurityManager implements AutoCloseable {
    public Integer status;
    /**
     * Captured at construction, before install replaces it.
     */
    private final SecurityManager previous = System.getSecurityManager();

    public static ExitTrap install() {
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        return trap;
    }

    /**
     * Empty overrides let every other action through.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkExit(int status) {
        this.status = status;
        // Throwing stops the exit, so callers that don't catch it see the SecurityException.
        throw new SecurityException("exit " + status);
    }

    @Override
    public void close() {
        System.setSecurityManager(previous);
    }
}
