/*
 * Gives a business object with two char members, _char at index 0 and charreturninout at index 1,
 * each reached by a getter, a setter and a has-check that pass the member index to the
 * BusinessObject base class. The static initializer runs first. It fixes the indexes, fills the
 * tag-to-index table and registers the class under three tag names. On its first call,
 * retrieveMetadata builds a description of the six accessor methods and the two members, using the
 * same index and type-code pairs as the accessors, and caches it in s_metadata.
 */
package com.valmeren.test.regression.typesafe;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class charreturninoutreturn extends BusinessObject {
    /**
     * Member indexes. The accessors below use the literals 0 and 1 rather than these constants, so
     * the accessors, s_elementsByTagName and retrieveMetadata must all keep the same order by
     * hand.
     */
    private static final int m__char;
    private static final int m_charreturninout;
    private static final int s_memberCount;
    private static final String TAG__char;
    private static final String TAG_charreturninout;
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an int array whose first entry is the member index, for example
     * "_char" to {0, -1, -1}. It is filled once in the static block and handed to every instance
     * through the constructor.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    /**
     * Stays null until retrieveMetadata first builds it; after that, every call returns this one
     * object.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "charreturninout";
    /**
     * Class object for this type. It is loaded by name on first need, then reused by the static
     * block and by every adapter and accessor that retrieveMetadata creates.
     */
    private static Class cachedClass;
    
    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError, which is unchecked, so the
     * static block and retrieveMetadata can call this without a try block.
     */
    private static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public charreturninoutreturn() {
        // The literals 2 and 0 equal s_memberCount and s_vectorCount. They are passed with the
        // shared static tables, so every instance indexes its members exactly as the static block
        // set them up.
        super("charreturninout", 2, 0, charreturninoutreturn.s_classElements, charreturninoutreturn.s_elementsByTagName, false);
    }
    
    public char get_char() {
        // Reads member 0 with type code 13, the code this class pairs with char in every char
        // accessor and metadata entry, and unwraps the result as a char.
        return this.getMemberElementPrimal(0, 13).getChar();
    }
    
    public void set_char(final char value) {
        // Wraps the char in a PrimalVal and stores it at member 0, passing the tag "_char" along
        // with the index.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_char");
    }
    
    public boolean has_char() {
        // Asks the base class about member index 0, not about the tag.
        return this.hasMethod(0);
    }
    
    public char getCharreturninout() {
        // Works like get_char but for index 1. If the two literals were swapped, each getter would
        // return the other member's char.
        return this.getMemberElementPrimal(1, 13).getChar();
    }
    
    public void setCharreturninout(final char value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "charreturninout");
    }
    
    public boolean hasCharreturninout() {
        return this.hasMethod(1);
    }
    
    public static IBusinessObjectMetadata retrieveMetadata() {
        // Builds the metadata only when nothing is cached. The static block sets s_metadata to
        // null, so the first call after class loading always builds it.
        if (charreturninoutreturn.s_metadata == null) {
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            primal = factory.createPrimalObjectMetadata("char", "char", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_char", primal, null);
            // Getter entry: no input parameters, an OUT parameter carrying the char, and an
            // adapter given kind 18, which every getter here uses, plus {member index, type code}
            // = {0, 13}, the same pair get_char reads with.
            methods[0] = factory.createMethodMetadata("get_char", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((charreturninoutreturn.cachedClass == null) ? (charreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.charreturninoutreturn")) : charreturninoutreturn.cachedClass, 18, new int[] { 0, 13 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has-check entries use kind 19 and carry only the member index, matching
            // hasMethod(0), which takes no type code.
            methods[1] = factory.createMethodMetadata("has_char", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_char", primal, null), BusinessObject.createBoMethodAdapter((charreturninoutreturn.cachedClass == null) ? (charreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.charreturninoutreturn")) : charreturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("char", "char", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_char", primal, null);
            // Setter entries use kind 22 and take one IN parameter. They also pass the member tag,
            // mirroring the third argument that set_char gives setMemberBusinessElementPrimal.
            methods[2] = factory.createMethodMetadata("set_char", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((charreturninoutreturn.cachedClass == null) ? (charreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.charreturninoutreturn")) : charreturninoutreturn.cachedClass, 22, new int[] { 0, 13 }, new String[] { "_char" }, null), null);
            primal = factory.createPrimalObjectMetadata("char", "char", null);
            methods[3] = factory.createMethodMetadata("getCharreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "charreturninout", primal, null), BusinessObject.createBoMethodAdapter((charreturninoutreturn.cachedClass == null) ? (charreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.charreturninoutreturn")) : charreturninoutreturn.cachedClass, 18, new int[] { 1, 13 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCharreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCharreturninout", primal, null), BusinessObject.createBoMethodAdapter((charreturninoutreturn.cachedClass == null) ? (charreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.charreturninoutreturn")) : charreturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("char", "char", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "charreturninout", primal, null);
            methods[5] = factory.createMethodMetadata("setCharreturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((charreturninoutreturn.cachedClass == null) ? (charreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.charreturninoutreturn")) : charreturninoutreturn.cachedClass, 22, new int[] { 1, 13 }, new String[] { "charreturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("char", "char", null);
            // Each member entry passes type code 13 and the member's own index (0 here, 1 below)
            // to its accessor, so these entries must follow the same order as s_elementsByTagName.
            members[0] = factory.createPrimalMemberMetadata("_char", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((charreturninoutreturn.cachedClass == null) ? (charreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.charreturninoutreturn")) : charreturninoutreturn.cachedClass, primal, 13, 1, 1, 0, -1, "_char"), null, false, false);
            primal = factory.createPrimalObjectMetadata("char", "char", null);
            members[1] = factory.createPrimalMemberMetadata("charreturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((charreturninoutreturn.cachedClass == null) ? (charreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.charreturninoutreturn")) : charreturninoutreturn.cachedClass, primal, 13, 1, 1, 1, -1, "charreturninout"), null, false, false);
            // The methods array holds the getter, has-check and setter for each member in that
            // order: six entries for two members.
            charreturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.charreturninoutreturn", "charreturninoutreturn", methods, members, null, false);
        }
        return charreturninoutreturn.s_metadata;
    }
    
    static void initializeClass() {
    }
    
    static {
        m__char = 0;
        m_charreturninout = 1;
        s_memberCount = 2;
        TAG__char = "_char";
        TAG_charreturninout = "charreturninout";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(2);
        // Registers the class under its element tag, its simple class name and its fully qualified
        // name. The empty classes array has the same length as s_classElements.
        final String[] tags = { "charreturninout", "charreturninoutreturn", "com.valmeren.test.regression.typesafe.charreturninoutreturn" };
        final Class[] classes = new Class[0];
        // Reuses cachedClass if it is already set; otherwise loads the class and stores it, so
        // retrieveMetadata later finds it without another lookup.
        Class clazz = charreturninoutreturn.cachedClass;
        if (clazz == null) {
            clazz = charreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.charreturninoutreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // The keys are member tags. "charreturninout" is also the object's own tag in the tags
        // array above, so that one string names both the object and member 1.
        charreturninoutreturn.s_elementsByTagName.put("_char", new int[] { 0, -1, -1 });
        charreturninoutreturn.s_elementsByTagName.put("charreturninout", new int[] { 1, -1, -1 });
        // Leaves the metadata unbuilt until retrieveMetadata is first called.
        charreturninoutreturn.s_metadata = null;
    }
}
