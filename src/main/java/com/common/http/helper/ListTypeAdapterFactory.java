/*
 * Once registered with Gson, the factory handles only List types and builds a ListAdapter around
 * the element type's own adapter. Reading turns several JSON shapes into a list, while writing
 * always emits a plain array or null.
 */
package com.common.http.helper;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 宽松的列表解析：JSON数组、内容为JSON数组的字符串、单个元素都读成列表，null与空串读成空列表
 */
public class ListTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!List.class.isAssignableFrom(type.getRawType())) {
            // Returning null tells Gson to ask the next factory for any type that is not a list.
            return null;
        }
        // A raw List has no type argument, so its elements are read as Object.
        Type elementType = type.getType() instanceof ParameterizedType
                ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0] : Object.class;
        return (TypeAdapter<T>) new ListAdapter<>(gson.getAdapter(TypeToken.get(elementType)));
    }

    private static class ListAdapter<E> extends TypeAdapter<List<E>> {
        private final TypeAdapter<E> elementAdapter;

        ListAdapter(TypeAdapter<E> elementAdapter) {
            this.elementAdapter = elementAdapter;
        }

        @Override
        public void write(JsonWriter out, List<E> list) throws IOException {
            if (list == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (E e : list) {
                elementAdapter.write(out, e);
            }
            out.endArray();
        }

        @Override
        public List<E> read(JsonReader in) throws IOException {
            List<E> list = new ArrayList<>();
            JsonToken token = in.peek();
            // JSON null gives an empty list, not null.
            if (token == JsonToken.NULL) {
                in.nextNull();
            } else if (token == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    list.add(elementAdapter.read(in));
                }
                in.endArray();
            } else if (token == JsonToken.STRING) {
                String text = in.nextString().trim();
                // A string holding an array is parsed again, so the value "[1,2]" read as
                // List<Integer> gives [1, 2].
                if (text.startsWith("[")) {
                    return read(new JsonReader(new StringReader(text)));
                }
                // A blank string gives an empty list. Any other text becomes one element read by
                // the element adapter, so "5" read as List<Integer> gives [5].
                if (text.length() > 0) {
                    list.add(elementAdapter.fromJsonTree(new JsonPrimitive(text)));
                }
            } else {
                // Any other single value, such as a number or an object, becomes a one-element
                // list.
                list.add(elementAdapter.read(in));
            }
            return list;
        }
    }
}
