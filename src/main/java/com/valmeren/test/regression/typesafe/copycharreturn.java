/*
 * Gives a business object with a char member char2 at index 0 and an int member copychar at index
 * 1, each with a getter, a setter and a has-check that pass the member index and a type code to
 * the BusinessObject base class. Before any instance exists, the static initializer fixes the
 * indexes, builds the tag-to-index table and registers the class under three tag names.
 * retrieveMetadata lazily builds and caches a description of the six accessors and the two
 * members. Its index and type-code pairs must agree with the accessors: 13 goes with char and 3
 * with int.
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

public class copycharreturn extends BusinessObject {
    /**
     * Member indexes, repeated as literals in the accessors and in retrieveMetadata; changing one
     * place without the others would break the match.
     */
    private static final int m_char2;
    private static final int m_copychar;
    private static final int s_memberCount;
    private static final String TAG_char2;
    private static final String TAG_copychar;
    private static final int s_vectorCount;
    /**
     * Tag-to-index table shared by all instances. The first array entry is the member index, for
     * example "copychar" maps to {1, -1, -1}.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    /**
     * Null until retrieveMetadata first runs, then reused on every later call.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "copychar";
    /**
     * Filled by loadClass on first use and read by the static block and by every adapter and
     * accessor factory call.
     */
    private static Class cachedClass;
    
    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
     * callers need no try block.
     */
    private static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public copycharreturn() {
        // Passes the element tag, a member count of 2 and a vector count of 0, the same values as
        // s_memberCount and s_vectorCount, together with the tables built in the static block.
        super("copychar", 2, 0, copycharreturn.s_classElements, copycharreturn.s_elementsByTagName, false);
    }
    
    public char getChar2() {
        // Reads index 0 with type code 13, the code this class uses for char, and unwraps the
        // result as a char.
        return this.getMemberElementPrimal(0, 13).getChar();
    }
    
    public void setChar2(final char value) {
        // Stores the wrapped char at index 0, passing the tag "char2" along with it.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "char2");
    }
    
    public boolean hasChar2() {
        return this.hasMethod(0);
    }
    
    public int getCopychar() {
        // Unlike member 0, this int member uses type code 3 and getInt. The code must match the
        // one in the metadata entries for copychar.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopychar(final int value) {
        // Uses the int overload of PrimalVal.getInstance, so the stored value keeps its int type.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copychar");
    }
    
    public boolean hasCopychar() {
        // Checks index 1 only; no type code is involved.
        return this.hasMethod(1);
    }
    
    public static IBusinessObjectMetadata retrieveMetadata() {
        // Builds the metadata once per class and caches it; every later call returns the stored
        // object.
        if (copycharreturn.s_metadata == null) {
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            primal = factory.createPrimalObjectMetadata("char", "char", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "char2", primal, null);
            // Getter adapters use kind 18 with {member index, type code}, here {0, 13}, the same
            // pair getChar2 passes to getMemberElementPrimal.
            methods[0] = factory.createMethodMetadata("getChar2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copycharreturn.cachedClass == null) ? (copycharreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copycharreturn")) : copycharreturn.cachedClass, 18, new int[] { 0, 13 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[1] = factory.createMethodMetadata("hasChar2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasChar2", primal, null), BusinessObject.createBoMethodAdapter((copycharreturn.cachedClass == null) ? (copycharreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copycharreturn")) : copycharreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("char", "char", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "char2", primal, null);
            methods[2] = factory.createMethodMetadata("setChar2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copycharreturn.cachedClass == null) ? (copycharreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copycharreturn")) : copycharreturn.cachedClass, 22, new int[] { 0, 13 }, new String[] { "char2" }, null), null);
            // The int primal is created with the second name "i4", while the char primals repeat
            // "char"; getCopychar and setCopychar share this description.
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // Type code 3 here matches getCopychar. Pairing index 1 with code 13 instead would
            // describe the member as a char.
            methods[3] = factory.createMethodMetadata("getCopychar", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copychar", primal, null), BusinessObject.createBoMethodAdapter((copycharreturn.cachedClass == null) ? (copycharreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copycharreturn")) : copycharreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has-check adapters use kind 19 and carry only the member index, just as hasCopychar
            // does.
            methods[4] = factory.createMethodMetadata("hasCopychar", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopychar", primal, null), BusinessObject.createBoMethodAdapter((copycharreturn.cachedClass == null) ? (copycharreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copycharreturn")) : copycharreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copychar", primal, null);
            // Setter adapters use kind 22, take one IN parameter, and pass the member tag, as
            // setCopychar does.
            methods[5] = factory.createMethodMetadata("setCopychar", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copycharreturn.cachedClass == null) ? (copycharreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copycharreturn")) : copycharreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copychar" }, null), null);
            primal = factory.createPrimalObjectMetadata("char", "char", null);
            members[0] = factory.createPrimalMemberMetadata("char2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copycharreturn.cachedClass == null) ? (copycharreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copycharreturn")) : copycharreturn.cachedClass, primal, 13, 1, 1, 0, -1, "char2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The accessor receives type code 3 and index 1. Index and tag must stay consistent
            // with s_elementsByTagName.
            members[1] = factory.createPrimalMemberMetadata("copychar", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copycharreturn.cachedClass == null) ? (copycharreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copycharreturn")) : copycharreturn.cachedClass, primal, 3, 1, 1, 1, -1, "copychar"), null, false, false);
            // Six method entries, getter, has-check and setter for each member, plus two member
            // entries make up the cached description.
            copycharreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copycharreturn", "copycharreturn", methods, members, null, false);
        }
        return copycharreturn.s_metadata;
    }
    
    static void initializeClass() {
    }
    
    static {
        m_char2 = 0;
        m_copychar = 1;
        s_memberCount = 2;
        TAG_char2 = "char2";
        TAG_copychar = "copychar";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(2);
        // Registers the element tag, the simple class name and the fully qualified name for this
        // class, together with an empty classes array the same length as s_classElements.
        final String[] tags = { "copychar", "copycharreturn", "com.valmeren.test.regression.typesafe.copycharreturn" };
        final Class[] classes = new Class[0];
        // Reuses cachedClass when retrieveMetadata or earlier code has already loaded it;
        // otherwise loads it now and stores it.
        Class clazz = copycharreturn.cachedClass;
        if (clazz == null) {
            clazz = copycharreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copycharreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Keys are the member tags and values start with the member index. Unlike the other class,
        // the object's tag "copychar" here names member 1 as well.
        copycharreturn.s_elementsByTagName.put("char2", new int[] { 0, -1, -1 });
        copycharreturn.s_elementsByTagName.put("copychar", new int[] { 1, -1, -1 });
        // Leaves the metadata for retrieveMetadata to build on its first call.
        copycharreturn.s_metadata = null;
    }
}
