/*
 * Turns a JSON array string into an instance of an EntityArray subclass whose @UlfyArray
 * annotation names the element type. decode creates the container, then decodeItem converts each
 * element by that type: nested arrays recurse through a fresh ArrayDecoder, objects go to
 * ObjectDecoder and base types to PrimitiveDecoder.
 */
package com.solravia.core.entity;

import org.json.JSONArray;

class ArrayDecoder {

    Object decode(String jsonArray, Class<?> entityClazz) {
        try {
            JSONArray jsonArrayObject = new JSONArray(jsonArray);
            EntityArray objectArray = (EntityArray)ReflectionUtils.newInstance(entityClazz);
            Class<?> elementClazz = entityClazz.getAnnotation(UlfyArray.class).clazz();
            for (int i = 0; i < jsonArrayObject.length(); i++) {
                decodeItem(i, elementClazz, jsonArrayObject, objectArray);
            }
            return objectArray;
        } catch (Exception e) {
            // Every failure becomes one IllegalStateException, including a missing annotation, a
            // class that is not an EntityArray, or an element whose JSON kind does not match the
            // declared type, where the opt call yields null.
            throw new IllegalStateException("decode array failed", e);
        }
    }

    private void decodeItem(int i, Class<?> itemClazz, JSONArray jsonArray, EntityArray objectArray) {
        if (itemClazz.isAnnotationPresent(UlfyArray.class)) {
            String jsonArrayItem = jsonArray.optJSONArray(i).toString();
            objectArray.add(new ArrayDecoder().decode(jsonArrayItem, itemClazz));
        } else if (itemClazz.isAnnotationPresent(UlfyObject.class)) {
            String jsonObjectItem = jsonArray.optJSONObject(i).toString();
            objectArray.add(new ObjectDecoder().decode(jsonObjectItem, itemClazz));
        } else if (ReflectionUtils.isBaseType(itemClazz)){
            String basicItem = jsonArray.opt(i).toString();
            objectArray.add(new PrimitiveDecoder().decode(basicItem, itemClazz));
        } else {
            throw new IllegalStateException("cannot analyze, entity must be base-type、object、array");
        }
    }
}
