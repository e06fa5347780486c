/*
 * DllSignature is a business object holding one string member, dllName, and a repeatable list of
 * MethodSignature elements, both stored through BusinessObject's index-based member storage. The
 * static initializer registers the class with BusinessObject under its tag names, forces
 * MethodSignature to initialize first, and builds the tag-to-index map and element-class table
 * that the constructor hands to the superclass. The accessors delegate to inherited helpers,
 * addressing dllName as member 0 and the list as member 1 with vector slot 0. retrieveMetadata
 * builds a reflective description of eleven methods and two members on first use and caches it in
 * s_metadata.
 */
package com.valmeren.bd.dllinfo;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class DllSignature extends BusinessObject {

    /**
     * Member index of dllName; it matches the 0 that getDllName, setDllName and hasDllName pass,
     * and the first entry of the dllName tag mapping.
     */
    private static final int m_dllName = 0;
    /**
     * Member index of the MethodSignature list; it matches the 1 passed by the add, set, insert
     * and remove methods and the first entry of the MethodSignature tag mapping.
     */
    private static final int m_MethodSignature = 1;
    /**
     * Vector slot of the MethodSignature list; every list method passes 0 here, and
     * getMethodSignatureAt and sizeMethodSignature address the list only by this slot.
     */
    private static final int v_MethodSignature = 0;
    /**
     * Equals the position of the MethodSignature class in s_classElements, which is also the last
     * value of the MethodSignature tag mapping.
     */
    private static final int c_MethodSignature = 0;
    public static final String _TAG_NAME = "DllSignature";
    private static final String TAG_dllName = "dllName";
    private static final String TAG_MethodSignature = "MethodSignature";
    /**
     * The superclass constructor receives these counts as the literals 2 and 1, so keep both in
     * step if members are added.
     */
    private static final int s_memberCount = 2;
    private static final int s_vectorCount = 1;
    /**
     * Maps each tag name to an int triple; the triples follow the member, vector and class-element
     * numbering of the constants above, with -1 where dllName has no vector or element class.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    /**
     * Cache for retrieveMetadata; it stays null until the first complete build.
     */
    private static IBusinessObjectMetadata s_metadata = null;
    /**
     * Filled on first use by the inline null-check pattern through loadClass, then reused by every
     * later lookup.
     */
    private static Class dllSignatureClass;
    private static Class methodSignatureClass;
    // Registration is done by the static initializer; calling this only forces class loading.
    public static void initializeClass() {
    }
    /**
     * Every instance shares the static tag map and element-class table, which the static
     * initializer must fill before any instance can be built.
     */
    public DllSignature() {
        super("DllSignature", 2, 1, s_classElements, s_elementsByTagName, false);
    }
    /**
     * Appends to the list by passing member index 1 and vector slot 0.
     */
    public void addMethodSignature(MethodSignature value) {
        addMemberBusinessElement(1, value, 0);
    }
    /**
     * Inserts before pos in vector slot 0 of member 1; the declared IndexOutOfBoundsException
     * covers a pos outside the list.
     */
    public void insertMethodSignatureAt(MethodSignature value, int pos) throws IndexOutOfBoundsException {
        insertMemberBusinessElementAt(1, value, 0, pos);
    }
    /**
     * The first call builds the full description and later calls return the cached object; nothing
     * is cached if any step throws.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (s_metadata == null) {

            // Filled at the end with the dllName member at index 0 and the MethodSignature list at
            // index 1, matching the member indices used elsewhere.
            IMemberMetadata[] s_members = new IMemberMetadata[2];
            IMetadataFactory f = getMetadataFactory();

            IPrimalObjectMetadata propStringType = null;
            IPrimalObjectMetadata propIntType = null;
            IPrimalObjectMetadata propDoubleType = null;
            IPrimalObjectMetadata propByteType = null;
            IPrimalObjectMetadata propLongType = null;
            IPrimalObjectMetadata propBooleanType = null;
            IPrimalObjectMetadata propGuidType = null;

            String _getDllName = ("getDllName");
            IParameterMetadata[] getDllName_args = new IParameterMetadata[0];
            // dllName is described as a Java String with the type name "string"; setDllName and
            // the member entry below repeat this pairing.
            IPrimalObjectMetadata getDllName_returnPrimalObjectType = f.createPrimalObjectMetadata("java.lang.String", "string", (String[]) null);
            String getDllName_clrName = "dllName";
            IParameterMetadata getDllName_returnType = f.createParameterMetadata(IParameterMetadata.SCOPE_OUT, getDllName_clrName, getDllName_returnPrimalObjectType, null);
            // Each method block resolves the DllSignature class the same lazy way, so only the
            // first block actually calls loadClass.
            Class getDllName__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] getDllName_lootaName_service = new int[2];
            // The 7 in this array matches the 7 that getDllName passes to getMemberElementPrimal,
            // and setDllName's array repeats it.
            getDllName_lootaName_service[1] = 7;
            IMethodMetadata getDllName = f.createMethodMetadata(_getDllName, getDllName_args, getDllName_returnType, createBoMethodAdapter(getDllName__boClass_service, 18, getDllName_lootaName_service, (String[]) null, (Class)null), null);

            String _hasDllName = ("hasDllName");
            IParameterMetadata[] hasDllName_args = new IParameterMetadata[0];
            IPrimalObjectMetadata hasDllName_returnPrimalObjectType = f.createPrimalObjectMetadata("boolean", "boolean", (String[]) null);
            String hasDllName_clrName = "hasDllName";
            IParameterMetadata hasDllName_returnType = f.createParameterMetadata(IParameterMetadata.SCOPE_OUT, hasDllName_clrName, hasDllName_returnPrimalObjectType, null);
            Class hasDllName__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] hasDllName_lootaName_service = new int[1];
            // hasDllName takes no arguments and reports a boolean.
            IMethodMetadata hasDllName = f.createMethodMetadata(_hasDllName, hasDllName_args, hasDllName_returnType, createBoMethodAdapter(hasDllName__boClass_service, 19, hasDllName_lootaName_service, (String[]) null, (Class)null), null);

            String _setDllName = ("setDllName");
            IParameterMetadata[] setDllName_args = new IParameterMetadata[1];
            IPrimalObjectMetadata setDllName_in_dllNamePrimalObjectType = f.createPrimalObjectMetadata("java.lang.String", "string", (String[]) null);
            String setDllName_in_dllNameClrName = "dllName";
            setDllName_args[0] = f.createParameterMetadata(IParameterMetadata.SCOPE_IN, setDllName_in_dllNameClrName, setDllName_in_dllNamePrimalObjectType, null);
            Class setDllName__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] setDllName_lootaName_service = new int[2];
            setDllName_lootaName_service[1] = 7;
            // A null return type marks setDllName as void, and the name list {"dllName"} matches
            // the name of its single input parameter.
            IMethodMetadata setDllName = f.createMethodMetadata(_setDllName, setDllName_args, null, createBoMethodAdapter(setDllName__boClass_service, 22, setDllName_lootaName_service, new String[] {setDllName_in_dllNameClrName}, (Class)null), null);

            String _sizeMethodSignature = ("sizeMethodSignature");
            IParameterMetadata[] sizeMethodSignature_args = new IParameterMetadata[0];
            // The list size is a Java int tagged "ui2", the same tag used for every index
            // parameter below.
            IPrimalObjectMetadata sizeMethodSignature_returnPrimalObjectType = f.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
            String sizeMethodSignature_clrName = "size";
            IParameterMetadata sizeMethodSignature_returnType = f.createParameterMetadata(IParameterMetadata.SCOPE_OUT, sizeMethodSignature_clrName, sizeMethodSignature_returnPrimalObjectType, null);
            Class sizeMethodSignature__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] sizeMethodSignature_lootaName_service = new int[1];
            IMethodMetadata sizeMethodSignature = f.createMethodMetadata(_sizeMethodSignature, sizeMethodSignature_args, sizeMethodSignature_returnType, createBoMethodAdapter(sizeMethodSignature__boClass_service, 15, sizeMethodSignature_lootaName_service, (String[]) null, (Class)null), null);

            String _getMethodSignatureAt = ("getMethodSignatureAt");
            IParameterMetadata[] getMethodSignatureAt_args = new IParameterMetadata[1];
            IPrimalObjectMetadata getMethodSignatureAt_in_iPrimalObjectType = f.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
            String getMethodSignatureAt_in_iClrName = "i";
            getMethodSignatureAt_args[0] = f.createParameterMetadata(IParameterMetadata.SCOPE_IN, getMethodSignatureAt_in_iClrName, getMethodSignatureAt_in_iPrimalObjectType, new String[] {"Array index"});
            String getMethodSignatureAt_clrName = "MethodSignature";
            // The return type is given by the class name string rather than by primal metadata
            // because the element is itself a business object.
            IParameterMetadata getMethodSignatureAt_returnType = f.createParameterMetadata(IParameterMetadata.SCOPE_OUT, getMethodSignatureAt_clrName, "com.valmeren.bd.dllinfo.MethodSignature", null);
            Class getMethodSignatureAt__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] getMethodSignatureAt_lootaName_service = new int[2];
            // The last argument supplies the MethodSignature class for the methods that hand
            // elements in or out, while the dllName and size adapters pass null.
            IMethodMetadata getMethodSignatureAt = f.createMethodMetadata(_getMethodSignatureAt, getMethodSignatureAt_args, getMethodSignatureAt_returnType, createBoMethodAdapter(getMethodSignatureAt__boClass_service, 0, getMethodSignatureAt_lootaName_service, (String[]) null, (methodSignatureClass != null) ? methodSignatureClass : (methodSignatureClass = loadClass("com.valmeren.bd.dllinfo.MethodSignature"))), null);

            String _addMethodSignature = ("addMethodSignature");
            IParameterMetadata[] addMethodSignature_args = new IParameterMetadata[1];
            // The element parameter reuses the name "MethodSignature" from getMethodSignatureAt,
            // so add, set, insert and remove all name their element argument alike.
            addMethodSignature_args[0] = f.createParameterMetadata(IParameterMetadata.SCOPE_IN, getMethodSignatureAt_clrName, "com.valmeren.bd.dllinfo.MethodSignature", null);
            Class addMethodSignature__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] addMethodSignature_lootaName_service = new int[3];
            addMethodSignature_lootaName_service[0] = 1;
            IMethodMetadata addMethodSignature = f.createMethodMetadata(_addMethodSignature, addMethodSignature_args, null, createBoMethodAdapter(addMethodSignature__boClass_service, 3, addMethodSignature_lootaName_service, (String[]) null, (methodSignatureClass != null) ? methodSignatureClass : (methodSignatureClass = loadClass("com.valmeren.bd.dllinfo.MethodSignature"))), null);

            String _setMethodSignatureAt = ("setMethodSignatureAt");
            IParameterMetadata[] setMethodSignatureAt_args = new IParameterMetadata[2];
            setMethodSignatureAt_args[0] = f.createParameterMetadata(IParameterMetadata.SCOPE_IN, getMethodSignatureAt_clrName, "com.valmeren.bd.dllinfo.MethodSignature", null);
            // Parameters are listed as element first, then index, the same order as the Java
            // signature setMethodSignatureAt(value, pos).
            setMethodSignatureAt_args[1] = f.createParameterMetadata(IParameterMetadata.SCOPE_IN, getMethodSignatureAt_in_iClrName, f.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"}), new String[] {"Array index"});
            Class setMethodSignatureAt__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] setMethodSignatureAt_lootaName_service = new int[3];
            setMethodSignatureAt_lootaName_service[0] = 1;
            IMethodMetadata setMethodSignatureAt = f.createMethodMetadata(_setMethodSignatureAt, setMethodSignatureAt_args, null, createBoMethodAdapter(setMethodSignatureAt__boClass_service, 6, setMethodSignatureAt_lootaName_service, (String[]) null, (methodSignatureClass != null) ? methodSignatureClass : (methodSignatureClass = loadClass("com.valmeren.bd.dllinfo.MethodSignature"))), null);

            String _insertMethodSignatureAt = ("insertMethodSignatureAt");
            IParameterMetadata[] insertMethodSignatureAt_args = new IParameterMetadata[2];
            insertMethodSignatureAt_args[0] = f.createParameterMetadata(IParameterMetadata.SCOPE_IN, getMethodSignatureAt_clrName, "com.valmeren.bd.dllinfo.MethodSignature", null);
            // insertMethodSignatureAt uses the same element-then-index parameter layout as
            // setMethodSignatureAt.
            insertMethodSignatureAt_args[1] = f.createParameterMetadata(IParameterMetadata.SCOPE_IN, getMethodSignatureAt_in_iClrName, f.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"}), new String[] {"Array index"});
            Class insertMethodSignatureAt__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] insertMethodSignatureAt_lootaName_service = new int[3];
            insertMethodSignatureAt_lootaName_service[0] = 1;
            IMethodMetadata insertMethodSignatureAt = f.createMethodMetadata(_insertMethodSignatureAt, insertMethodSignatureAt_args, null, createBoMethodAdapter(insertMethodSignatureAt__boClass_service, 9, insertMethodSignatureAt_lootaName_service, (String[]) null, (methodSignatureClass != null) ? methodSignatureClass : (methodSignatureClass = loadClass("com.valmeren.bd.dllinfo.MethodSignature"))), null);

            String _removeAllMethodSignature = ("removeAllMethodSignature");
            IParameterMetadata[] removeAllMethodSignature_args = new IParameterMetadata[0];
            Class removeAllMethodSignature__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] removeAllMethodSignature_lootaName_service = new int[2];
            removeAllMethodSignature_lootaName_service[0] = 1;
            // removeAllMethodSignature has no parameters and no return type.
            IMethodMetadata removeAllMethodSignature = f.createMethodMetadata(_removeAllMethodSignature, removeAllMethodSignature_args, null, createBoMethodAdapter(removeAllMethodSignature__boClass_service, 12, removeAllMethodSignature_lootaName_service, (String[]) null, (Class)null), null);

            String _removeMethodSignatureAt = ("removeMethodSignatureAt");
            IParameterMetadata[] removeMethodSignatureAt_args = new IParameterMetadata[1];
            removeMethodSignatureAt_args[0] = f.createParameterMetadata(IParameterMetadata.SCOPE_IN, getMethodSignatureAt_in_iClrName, f.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"}), new String[] {"Array index"});
            Class removeMethodSignatureAt__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] removeMethodSignatureAt_lootaName_service = new int[2];
            removeMethodSignatureAt_lootaName_service[0] = 1;
            // The name list holds "v_MethodSignature", the same string removeMethodSignatureAt
            // passes to the superclass, so the two must be changed together.
            IMethodMetadata removeMethodSignatureAt = f.createMethodMetadata(_removeMethodSignatureAt, removeMethodSignatureAt_args, null, createBoMethodAdapter(removeMethodSignatureAt__boClass_service, 13, removeMethodSignatureAt_lootaName_service, new String[] {"v_MethodSignature"}, (Class)null), null);

            String _removeMethodSignature = ("removeMethodSignature");
            IParameterMetadata[] removeMethodSignature_args = new IParameterMetadata[1];
            removeMethodSignature_args[0] = f.createParameterMetadata(IParameterMetadata.SCOPE_IN, getMethodSignatureAt_clrName, "com.valmeren.bd.dllinfo.MethodSignature", null);
            // removeMethodSignature is the only list method described with a result, a boolean
            // named "removed", matching its Java return value.
            IPrimalObjectMetadata removeMethodSignature_returnPrimalObjectType = f.createPrimalObjectMetadata("boolean", "boolean", (String[]) null);
            String removeMethodSignature_clrName = "removed";
            IParameterMetadata removeMethodSignature_returnType = f.createParameterMetadata(IParameterMetadata.SCOPE_OUT, removeMethodSignature_clrName, removeMethodSignature_returnPrimalObjectType, null);
            Class removeMethodSignature__boClass_service = ((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")));
            int[] removeMethodSignature_lootaName_service = new int[2];
            removeMethodSignature_lootaName_service[0] = 1;
            IMethodMetadata removeMethodSignature = f.createMethodMetadata(_removeMethodSignature, removeMethodSignature_args, removeMethodSignature_returnType, createBoMethodAdapter(removeMethodSignature__boClass_service, 14, removeMethodSignature_lootaName_service, new String[] {"v_MethodSignature"}, (Class)null), null);

            String _dllName = "dllName";
            IPrimalObjectMetadata dllNamePrimalObjectType = f.createPrimalObjectMetadata("java.lang.String", "string", (String[]) null);
            // The 7 in the accessor arguments matches the 7 used by getDllName and by the dllName
            // method adapters.
            s_members[0] = f.createPrimalMemberMetadata(_dllName, dllNamePrimalObjectType, 1, 1, createPrimalMemberAccessor(dllSignatureClass != null ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")), dllNamePrimalObjectType, 7, 1, 1, 0, -1, "dllName"), null, false, false);
            // The list member is described by its element class name and built with a
            // business-object accessor, unlike the primal accessor of dllName.
            s_members[1] = f.createMemberMetadata("MethodSignature", "com.valmeren.bd.dllinfo.MethodSignature", 0, -1, createBoMemberAccessor(dllSignatureClass != null ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")), "com.valmeren.bd.dllinfo.MethodSignature", 0, -1, 1, 0, false), null, false);
            // The method array fixes the order in which the eleven methods are described.
            // s_metadata is assigned only here, so a failure earlier in the build leaves it null
            // and the next call starts over.
            s_metadata = f.createBusinessObjectMetadata("com.valmeren.bd.dllinfo.DllSignature", "DllSignature", new IMethodMetadata[] {getDllName, hasDllName, setDllName, sizeMethodSignature, getMethodSignatureAt, addMethodSignature, setMethodSignatureAt, insertMethodSignatureAt, removeAllMethodSignature, removeMethodSignatureAt, removeMethodSignature}, s_members, null, false);
        }
        return s_metadata;
    }

    static {
        // Three tags are registered for this class: the short name twice, then the fully qualified
        // class name.
        String tags[] = new String[3];
        tags[0] = "DllSignature";
        tags[1] = "DllSignature";
        tags[2] = "com.valmeren.bd.dllinfo.DllSignature";
        Class supportedElementTypes[] = new Class[1];
        // MethodSignature is the only element type this object accepts.
        supportedElementTypes[0] = (methodSignatureClass != null) ? methodSignatureClass : (methodSignatureClass = loadClass("com.valmeren.bd.dllinfo.MethodSignature"));
        // Calling a static method forces MethodSignature's own static initializer to run, so that
        // class is registered before this one registers itself.
        com.valmeren.bd.dllinfo.MethodSignature.initializeClass();
        BusinessObject.putBusinessObjectInfo((dllSignatureClass != null) ? dllSignatureClass : (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")), tags, supportedElementTypes);
        // The table holds two tags, one for each member.
        s_elementsByTagName = new Hashtable(2);
        s_classElements = new Class[1];
        // dllName maps to member 0 with -1 in the vector and class positions because it is a
        // single string, not a list.
        s_elementsByTagName.put("dllName", new int[] {0, -1, -1});
        // MethodSignature maps to member 1, vector slot 0 and class-element position 0.
        s_elementsByTagName.put("MethodSignature", new int[] {1, 0, 0});
        s_classElements[0] = ((methodSignatureClass != null) ? methodSignatureClass : (methodSignatureClass = loadClass("com.valmeren.bd.dllinfo.MethodSignature")));
        // Keeps the cache empty after static setup, so the first retrieveMetadata call does the
        // build.
        s_metadata = null;

    }
    /**
     * Reads through vector slot 0 alone and casts the result to MethodSignature.
     */
    public MethodSignature getMethodSignatureAt(int pos) throws IndexOutOfBoundsException {
        return (com.valmeren.bd.dllinfo.MethodSignature) vectorElementsAt(0, pos);
    }
    /**
     * Replaces the element at pos in vector slot 0 of member 1; the declared
     * IndexOutOfBoundsException covers a pos outside the list.
     */
    public void setMethodSignatureAt(MethodSignature value, int pos) throws IndexOutOfBoundsException {
        setMemberBusinessElementAt(1, value, 0, pos);
    }
    /**
     * The count comes from vector slot 0, the same slot that getMethodSignatureAt reads.
     */
    public int sizeMethodSignature() {
        return sizeVectorElements(0);
    }
    /**
     * Clears member 1's list in vector slot 0.
     */
    public void removeAllMethodSignature() {
        removeAllMemberBusinessElement(1, 0);
    }
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
     * static initializer and retrieveMetadata can call this without throws clauses, and a missing
     * class ends the initialization that asked for it.
     */
    private static Class loadClass(String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch (java.lang.ClassNotFoundException cnfex) {
            throw new NoClassDefFoundError(cnfex.getMessage());
        }
    }
    /**
     * Fetches member 0 as a primal value using the 7 also recorded in the metadata, then reads it
     * as a String.
     */
    public String getDllName() {
        return getMemberElementPrimal(0, 7).getString();
    }
    /**
     * Wraps the string with PrimalVal.getInstance and stores it as member 0 under the name
     * "dllName".
     */
    public void setDllName(String pDllName) {
        setMemberBusinessElementPrimal(0, PrimalVal.getInstance(pDllName), "dllName");
    }
    /**
     * The "v_MethodSignature" string passed here matches the name list in this method's metadata.
     */
    public void removeMethodSignatureAt(int pos) throws IndexOutOfBoundsException {
        removeMemberBusinessElementAt(1, 0, pos, "v_MethodSignature");
    }
    /**
     * Returns the superclass's result for removing value from vector slot 0 of member 1, using the
     * same "v_MethodSignature" name as removeMethodSignatureAt.
     */
    public boolean removeMethodSignature(MethodSignature value) throws IndexOutOfBoundsException {
        return removeMemberBusinessElement(1, value, 0, "v_MethodSignature");
    }
    /**
     * Asks the superclass about member index 0, the dllName member.
     */
    public boolean hasDllName() {
        return hasMethod(0);
    }
}
