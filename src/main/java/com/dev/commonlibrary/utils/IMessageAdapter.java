/*
 * Gson adapter for IMessage. It writes each value as an object that holds the runtime class name
 * and the serialized instance, and reads the value back by loading that class. The class name lets
 * subclasses, including inner classes, come back as their own type instead of the declared
 * interface.
 */
package com.dev.commonlibrary.utils;

import com.dev.commonlibrary.bean.IMessage;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** 如果有内部类继承IMessage的class，则需要用这个转换器来解决。
 * <br> 序列化时同时写入实际类名，反序列化时按该类名还原实例。
 */
public class IMessageAdapter
        implements JsonDeserializer<IMessage>, JsonSerializer<IMessage> {

    private static final String CLASSNAME = "CLASSNAME";
    private static final String INSTANCE = "INSTANCE";

    @Override
    public JsonElement serialize(IMessage src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        // Produces {"CLASSNAME": "<runtime class name>", "INSTANCE": <fields>}. The instance is
        // serialized by its runtime type, so subclass fields are kept.
        JsonObject jo = new JsonObject();
        jo.addProperty(CLASSNAME, src.getClass().getName());
        jo.add(INSTANCE, context.serialize(src));
        return jo;
    }

    @Override
    public IMessage deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject jo = json.getAsJsonObject();
        // Expects CLASSNAME to be a JSON primitive. A missing key leaves a null, and getAsString
        // then throws.
        String className = ((JsonPrimitive) jo.get(CLASSNAME)).getAsString();
        Class<?> cls = null;
        try {
            // Passing false loads the class without running its static initializers, and the
            // adapter's own class loader is used to resolve it.
            cls = Class.forName(className, false, IMessageAdapter.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new JsonParseException(e.getMessage());
        }
        // Rejects any loaded class that does not implement IMessage, so INSTANCE is never read
        // into an unrelated type.
        if (!IMessage.class.isAssignableFrom(cls)) {
            throw new JsonParseException(className + " is not a subtype of " + IMessage.class.getName());
        }
        return context.deserialize(jo.get(INSTANCE), cls);
    }
}
