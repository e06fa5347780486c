package com.garrarix.b3.boi1.metadata;

import java.lang.reflect.InvocationTargetException;

/**
 * Finds the metadata of a generated manager or business object class by its name, through the
 * public static retrieveMetadata method that each of them has.
 */
public class MetadataUtil {

    /**
     * @throws IllegalArgumentException when the class or its metadata cannot be had
     */
    public static IManagerMetadata getManagerMetadata(String className) {
        return (IManagerMetadata)retrieveMetadata(className);
    }

    /**
     * @throws IllegalArgumentException when the class or its metadata cannot be had
     */
    public static IBusinessObjectMetadata getBusinessObjectMetadata(String className) {
        return (IBusinessObjectMetadata)retrieveMetadata(className);
    }

    private static Object retrieveMetadata(String className) {
        try {
            return Class.forName(className).getMethod("retrieveMetadata", new Class[0]).invoke(null, new Object[0]);
        } catch (InvocationTargetException ex) {
            throw new IllegalArgumentException("Cannot retrieve metadata of " + className + ": " + ex.getTargetException());
        } catch (Exception ex) {
            throw new IllegalArgumentException("Cannot retrieve metadata of " + className + ": " + ex);
        }
    }

    private MetadataUtil() {
    }
}
