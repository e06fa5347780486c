/*
 * Defines a record named Index holding a short index number, a description string and an ordered
 * list of column-name strings, all kept in the slot-based storage of BusinessObject. The static
 * initializer registers the class and maps each tag name to its member slot and, for the column
 * list, its vector slot. The constructor hands these shared tables to the base class. The typed
 * accessors only turn into base-class calls with fixed slot numbers, while retrieveMetadata
 * builds, once, a description of the same accessors and members through the metadata factory. Slot
 * constants, tag table and metadata entries must stay in step with each other.
 */
package com.valmeren.bd.tableinfo;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class Index extends BusinessObject {

    /**
     * Used as the element tag in the constructor and as the registration name in the static block
     * and in the metadata.
     */
    public static final String _TAG_NAME = "Index";
    /**
     * These tag strings are the keys of s_elementsByTagName and are also passed by the setters, so
     * renaming one means changing both places.
     */
    private static final String TAG_indexNr = "indexNr";
    private static final String TAG_description = "description";
    private static final String TAG_columnName = "columnName";

    /**
     * Member slots are numbered from 0 with no gaps, and the constructor passes s_memberCount as
     * the member count, so it must cover every m_ slot (0 to 2 here).
     */
    private static final int m_indexNr = 0;
    private static final int m_description = 1;
    private static final int m_columnName = 2;
    /**
     * Vector slots form a separate range; columnName is the only list, hence v_columnName is 0 and
     * s_vectorCount is 1.
     */
    private static final int v_columnName = 0;
    private static final int s_memberCount = 3;
    private static final int s_vectorCount = 1;
    /**
     * Filled only in the static block, with room for the three tags, and shared by every instance
     * through the constructor.
     */
    private static final Dictionary s_elementsByTagName = new Hashtable(3);
    private static final Class[] s_classElements = new Class[]{};
    /**
     * Null until the first retrieveMetadata call fills it.
     */
    private static IBusinessObjectMetadata s_metadata = null;

    /**
     * Each use checks this field and calls loadClass when it is null, so the static block and
     * retrieveMetadata do not depend on each other having run first.
     */
    private static Class indexClass;

    static {
        // indexClass is still null at this point, so loadClass resolves the class by name;
        // Class.forName returns the class that this same thread is already initializing, so the
        // call does not wait on itself.
        BusinessObject.putBusinessObjectInfo(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),new String[]{_TAG_NAME,_TAG_NAME,"com.valmeren.bd.tableinfo.Index"},new Class[0]);

        // tag entries: {member index, vector index, -1}
        final int[] t_indexNr = new int[3];
        t_indexNr[0] = m_indexNr;
        t_indexNr[1] = -1;
        t_indexNr[2] = -1;
        s_elementsByTagName.put(TAG_indexNr,t_indexNr);

        final int[] t_description = new int[3];
        t_description[0] = m_description;
        t_description[1] = -1;
        t_description[2] = -1;
        s_elementsByTagName.put(TAG_description,t_description);

        final int[] t_columnName = new int[3];
        t_columnName[0] = m_columnName;
        // Only columnName carries a vector slot in the second position, while the scalar tags keep
        // -1 there; for example t_indexNr is {0, -1, -1} and t_columnName is {2, 0, -1}.
        t_columnName[1] = v_columnName;
        t_columnName[2] = -1;
        s_elementsByTagName.put(TAG_columnName,t_columnName);
    }

    /**
     * Builds the metadata on the first call, and later calls skip construction and return the same
     * cached object.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (s_metadata == null) {
            final IBusinessObjectMetadata metadata;
            // The array sizes must match the entries filled below: 13 method descriptors at
            // indices 0 to 12, and 3 member descriptors, one per m_ slot.
            final IMethodMetadata[] methods = new IMethodMetadata[13];
            final IMemberMetadata[] members = new IMemberMetadata[3];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            // type, scope and parameters are reused for every descriptor; each method gets a new
            // parameters array so earlier descriptors keep their own.
            IPrimalObjectMetadata type = null;
            IParameterMetadata scope = null;
            IParameterMetadata[] parameters = null;
            parameters = new IParameterMetadata[0];
            type = factory.createPrimalObjectMetadata("short","i2",null);
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,"indexNr",type,null);
            // Each adapter gets the class, a numeric operation code and an int array naming the
            // slots it works on; for getIndexNr that array is {m_indexNr, 2}, whose second value
            // is the same one getIndexNr passes to getMemberElementPrimal.
            methods[0] = factory.createMethodMetadata("getIndexNr",parameters,scope,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),18,new int[]{m_indexNr,2},null,null),null);
            parameters = new IParameterMetadata[0];
            type = factory.createPrimalObjectMetadata("boolean","boolean",null);
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,"hasIndexNr",type,null);
            methods[1] = factory.createMethodMetadata("hasIndexNr",parameters,scope,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),19,new int[]{m_indexNr},null,null),null);
            parameters = new IParameterMetadata[1];
            type = factory.createPrimalObjectMetadata("short","i2",null);
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,"indexNr",type,null);
            parameters[0] = scope;
            // Setter adapters also receive the parameter names, here {"indexNr"}, and have no
            // return descriptor, so scope is null.
            methods[2] = factory.createMethodMetadata("setIndexNr",parameters,null,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),22,new int[]{m_indexNr,2},new String[]{"indexNr"},null),null);
            parameters = new IParameterMetadata[0];
            type = factory.createPrimalObjectMetadata("java.lang.String","string",null);
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,"description",type,null);
            methods[3] = factory.createMethodMetadata("getDescription",parameters,scope,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),18,new int[]{m_description,7},null,null),null);
            parameters = new IParameterMetadata[0];
            type = factory.createPrimalObjectMetadata("boolean","boolean",null);
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,"hasDescription",type,null);
            methods[4] = factory.createMethodMetadata("hasDescription",parameters,scope,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),19,new int[]{m_description},null,null),null);
            parameters = new IParameterMetadata[1];
            type = factory.createPrimalObjectMetadata("java.lang.String","string",null);
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,"description",type,null);
            parameters[0] = scope;
            methods[5] = factory.createMethodMetadata("setDescription",parameters,null,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),22,new int[]{m_description,7},new String[]{"description"},null),null);
            parameters = new IParameterMetadata[0];
            type = factory.createPrimalObjectMetadata("int","ui2",new String[]{"Unsigned, 2 byte integer"});
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,"size",type,null);
            // Sizes and positions are described with the ui2 type even though the Java methods use
            // int.
            methods[6] = factory.createMethodMetadata("sizeColumnName",parameters,scope,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),15,new int[]{v_columnName},null,null),null);
            parameters = new IParameterMetadata[1];
            type = factory.createPrimalObjectMetadata("int","ui2",new String[]{"Unsigned, 2 byte integer"});
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,"i",type,new String[]{"Array index"});
            parameters[0] = scope;
            type = factory.createPrimalObjectMetadata("java.lang.String","string",null);
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,"columnName",type,null);
            methods[7] = factory.createMethodMetadata("getColumnNameAt",parameters,scope,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),2,new int[]{v_columnName,7},null,null),null);
            parameters = new IParameterMetadata[1];
            type = factory.createPrimalObjectMetadata("java.lang.String","string",null);
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,"columnName",type,null);
            parameters[0] = scope;
            // List operations name both the member slot and the vector slot, e.g. {2, 0, 7} for
            // addColumnName, which matches the arguments addColumnName gives the base class.
            methods[8] = factory.createMethodMetadata("addColumnName",parameters,null,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),5,new int[]{m_columnName,v_columnName,7},new String[]{"columnName"},null),null);
            parameters = new IParameterMetadata[2];
            type = factory.createPrimalObjectMetadata("java.lang.String","string",null);
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,"columnName",type,null);
            parameters[0] = scope;
            type = factory.createPrimalObjectMetadata("int","ui2",new String[]{"Unsigned, 2 byte integer"});
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,"i",type,new String[]{"Array index"});
            parameters[1] = scope;
            // The parameter order follows the Java signature: the value first, then the position
            // i.
            methods[9] = factory.createMethodMetadata("setColumnNameAt",parameters,null,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),8,new int[]{m_columnName,v_columnName,7},new String[]{"columnName"},null),null);
            parameters = new IParameterMetadata[2];
            type = factory.createPrimalObjectMetadata("java.lang.String","string",null);
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,"columnName",type,null);
            parameters[0] = scope;
            type = factory.createPrimalObjectMetadata("int","ui2",new String[]{"Unsigned, 2 byte integer"});
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,"i",type,new String[]{"Array index"});
            parameters[1] = scope;
            methods[10] = factory.createMethodMetadata("insertColumnNameAt",parameters,null,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),11,new int[]{m_columnName,v_columnName,7},new String[]{"columnName"},null),null);
            parameters = new IParameterMetadata[0];
            // removeAllColumnName takes no arguments and returns nothing, so it has an empty
            // parameter array and a null return descriptor.
            methods[11] = factory.createMethodMetadata("removeAllColumnName",parameters,null,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),12,new int[]{m_columnName,v_columnName},null,null),null);
            parameters = new IParameterMetadata[1];
            type = factory.createPrimalObjectMetadata("int","ui2",new String[]{"Unsigned, 2 byte integer"});
            scope = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,"i",type,new String[]{"Array index"});
            parameters[0] = scope;
            methods[12] = factory.createMethodMetadata("removeColumnNameAt",parameters,null,BusinessObject.createBoMethodAdapter(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),13,new int[]{m_columnName,v_columnName},new String[]{"v_columnName"},null),null);
            type = factory.createPrimalObjectMetadata("short","i2",null);
            // The scalar members are registered with 1 and 1 and vector index -1, while columnName
            // below uses 0 and -1 together with v_columnName, matching its tag entry.
            members[0] = factory.createPrimalMemberMetadata("indexNr",type,1,1,BusinessObject.createPrimalMemberAccessor(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),type,2,1,1,m_indexNr,-1,"indexNr"),null,false,false);
            type = factory.createPrimalObjectMetadata("java.lang.String","string",null);
            members[1] = factory.createPrimalMemberMetadata("description",type,1,1,BusinessObject.createPrimalMemberAccessor(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),type,7,1,1,m_description,-1,"description"),null,false,false);
            type = factory.createPrimalObjectMetadata("java.lang.String","string",null);
            members[2] = factory.createPrimalMemberMetadata("columnName",type,0,-1,BusinessObject.createPrimalMemberAccessor(indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index")),type,7,0,-1,m_columnName,v_columnName,"columnName"),null,false,false);
            // The method and member arrays must be fully populated by this point, since they are
            // handed over here together with the class name and tag name.
            metadata = factory.createBusinessObjectMetadata("com.valmeren.bd.tableinfo.Index",_TAG_NAME,methods,members,null,false);
            s_metadata = metadata;
        }
        return s_metadata;
    }

    /**
     * Every instance shares the static tag table and class array instead of building its own.
     */
    public Index() {
        super(_TAG_NAME,s_memberCount,s_vectorCount,s_classElements,s_elementsByTagName,false);
    }

    /**
     * Although the body is empty, calling it runs the static initializer if the class is not yet
     * initialized, which registers the class.
     */
    public static void initializeClass() {
    }

    /**
     * The base class answers from the member slot alone, without reading the value.
     */
    public boolean hasIndexNr() {
        return super.hasMethod(m_indexNr);
    }

    /**
     * Reads slot m_indexNr through the base class and unwraps it as a short; the second argument
     * must stay equal to the code given to the matching adapter.
     */
    public short getIndexNr() {
        return super.getMemberElementPrimal(m_indexNr, 2).getShort();
    }

    /**
     * Wraps the value with PrimalVal and passes the tag name along with the slot.
     */
    public void setIndexNr(final short indexNr) {
        super.setMemberBusinessElementPrimal(m_indexNr, PrimalVal.getInstance(indexNr), TAG_indexNr);
    }

    public boolean hasDescription() {
        return super.hasMethod(m_description);
    }

    public java.lang.String getDescription() {
        return super.getMemberElementPrimal(m_description, 7).getString();
    }

    public void setDescription(final java.lang.String description) {
        super.setMemberBusinessElementPrimal(m_description, PrimalVal.getInstance(description), TAG_description);
    }

    /**
     * Counts through the vector slot rather than the member slot.
     */
    public int sizeColumnName() {
        return super.sizeVectorElements(v_columnName);
    }

    /**
     * Reads position i of the column list and declares IndexOutOfBoundsException for a position
     * outside it.
     */
    public java.lang.String getColumnNameAt(final int i) throws IndexOutOfBoundsException {
        return super.vectorElementsAtPrimal(v_columnName, i, 7).getString();
    }

    public void addColumnName(final java.lang.String columnName) {
        // Adds through both the member slot and the vector slot and passes the tag, the same
        // pairing the metadata records for this method.
        super.addMemberBusinessElementPrimal(m_columnName, PrimalVal.getInstance(columnName), TAG_columnName, v_columnName);
    }

    public void setColumnNameAt(final java.lang.String columnName, final int i) throws IndexOutOfBoundsException {
        super.setMemberBusinessElementAtPrimal(m_columnName, PrimalVal.getInstance(columnName), TAG_columnName, v_columnName, i);
    }

    /**
     * Takes the same arguments as setColumnNameAt but sends them to the base class's insert
     * operation.
     */
    public void insertColumnNameAt(final java.lang.String columnName, final int i) throws IndexOutOfBoundsException {
        super.insertMemberBusinessElementAtPrimal(m_columnName, PrimalVal.getInstance(columnName), TAG_columnName, v_columnName, i);
    }

    public void removeAllColumnName() {
        // Clears through both slots, so the member slot and the vector slot are handled together.
        super.removeAllMemberBusinessElement(m_columnName, v_columnName);
    }

    public void removeColumnNameAt(final int i) throws IndexOutOfBoundsException {
        super.removeMemberBusinessElementAt(m_columnName, v_columnName, i, "v_columnName");
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the static
     * code that calls this needs no try block; the message is carried over.
     */
    private static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
