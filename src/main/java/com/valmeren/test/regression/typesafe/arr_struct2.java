/*
 * Defines a business object holding an ordered collection of _struct elements, with typed size,
 * get, set, add, insert and remove operations on it. Loading the class first forces _struct to
 * initialize and then registers this type with BusinessObject under its tag names. It also fills
 * static tables, a tag-to-slot dictionary and an element class array, which every instance passes
 * to the BusinessObject constructor. Every accessor works on slot 0 and leaves storage to
 * inherited BusinessObject methods. retrieveMetadata builds a description of the eight accessors
 * and the single member on its first call and returns that cached result afterwards.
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

/**
 * arr_struct2
 **/
public class arr_struct2
        extends BusinessObject {
        
    /**
     * Runs once when the class is initialized and registers this class, its tag names and its
     * element class with BusinessObject before any instance exists.
     */
    static
    {
        // These three strings are passed unchanged to putBusinessObjectInfo as the names this
        // class is registered under.
        String[] XML_TAG_NAMES = new String[] { "arr_struct2", "arr_struct2" ,"com.valmeren.test.regression.typesafe.arr_struct2"};
        final Class[] ELEMENT_CLASSES = new Class[] {
                 loadClass("com.valmeren.test.regression.typesafe._struct")
        };
    
        // Calling a static method of _struct forces the JVM to run _struct's static initializer.
        // That registers the element type before this class registers itself as a container of it.
        _struct.initializeClass();
        BusinessObject.putBusinessObjectInfo(loadClass("com.valmeren.test.regression.typesafe.arr_struct2"), XML_TAG_NAMES, ELEMENT_CLASSES);
    }
        
    static void initializeClass(){}

    /** The XML tag name */
    static final String _TAG_NAME = "arr_struct2";
        
    /**
     * Key under which the element slot is stored in s_elementsByTagName; it matches the member
     * name used in the metadata.
     */
    private final static String TAG__struct = "_struct";

    /** Array _struct */
    private final static int m__struct = 0;

    /** Vector _struct */
    private final static int v__struct = 0;
    /**
     * Shares the value 0 with m__struct and v__struct, since there is only one element slot.
     */
    private final static int c__struct = 0;

    /**
     * One member and one vector; these counts size the dictionary and the class array below and
     * are passed to the superclass constructor.
     */
    private final static int s_memberCount = 1;
    private final static int s_vectorCount = 1;

    /**
     * Maps each element tag to an int array; only "_struct" is added, in the following static
     * block.
     */
    private final static Dictionary s_elementsByTagName = new Hashtable(s_memberCount);
    private final static Class[] s_classElements = new Class[s_memberCount];

    static {
        // _struct
        s_elementsByTagName.put(TAG__struct, new int[3]);
        // Index 0 must line up with m__struct, so the slot used by the accessors resolves to the
        // _struct class.
        s_classElements[0] = loadClass("com.valmeren.test.regression.typesafe._struct");
    }

    /** The business object metadata */
    private static IBusinessObjectMetadata s_metadata;
        
    /**
     * All instances share the static tag dictionary and class array rather than building their
     * own.
     */
    public arr_struct2() 
    {
        // The counts passed here must match the tables; with one member and one vector, slot 0 is
        // the only valid slot for the accessors.
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    /**
     * Get the numbers of struct objects
     *
     * @return the number of struct objects
     */
    public int size_struct() {
        // Counts elements through the vector slot v__struct rather than the member slot; both are
        // 0 here.
        return sizeVectorElements(v__struct);
    }

    /**
     * Return the struct at index i
     *
     * @return a struct object
     */
    public _struct get_structAt(int i)  throws IndexOutOfBoundsException  {
        // The stored element comes back untyped and is cast to _struct. An index out of range is
        // declared to raise IndexOutOfBoundsException.
        return (_struct)vectorElementsAt(v__struct, i);
    }

    /**
     * Set the struct object to the specified index
     *
     * @param i the index
     */
    public void set_structAt(_struct str, int i) throws IndexOutOfBoundsException {
        // Replaces the element at index i in member slot 0. Note that the element comes first and
        // the index second, unlike get_structAt.
        setMemberBusinessElementAt(m__struct, str, 0, i);
    }

    /**
     * Add a struct object
     *
     * @param str a struct object
     */
    public void add_struct(_struct str) {
        // Appends to the end of member slot 0, so size_struct grows by one on success.
        addMemberBusinessElement(m__struct, str, 0);
    }

    /** 
     * Insert a struct object at index i
     *
     * @param str the struct object
     * @param i the index to put the struct
     */
    public void insert_structAt(_struct str, int i) throws IndexOutOfBoundsException {
        // Inserts before position i, shifting later elements up; the declared
        // IndexOutOfBoundsException covers a bad index.
        insertMemberBusinessElementAt(m__struct, str, 0, i);
    }

    /**
     * Remove a struct object
     *
     * @param str a struct object
     */
    public boolean remove_struct(_struct str) throws IndexOutOfBoundsException {
        // Removes by element rather than by position and returns whether one was removed. The slot
        // name "v__struct" is passed along as a string.
        return removeMemberBusinessElement(v__struct, str, 0, "v__struct");
    }

    /** 
     * Remove a struct object at index i
     *
     * @param i the index to remove the object
     */
    public void remove_structAt(int i) throws IndexOutOfBoundsException {
        // Removes by position in member slot 0, passing the same slot-name string as
        // remove_struct.
        removeMemberBusinessElementAt(m__struct, 0, i, "v__struct");
    }

    /**
     * Clears every element from member slot 0; a later size_struct returns 0.
     */
    public void removeAll_struct() {
        removeAllMemberBusinessElement(m__struct, 0);
    }

    /**
     * Builds the metadata only while s_metadata is null, so the factory calls run once and later
     * calls return the same object.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (s_metadata == null) {
            // Eight entries, one per accessor, filled in this order: size, get, add, set, insert,
            // removeAll, removeAt, remove.
            IMethodMetadata methods[] = new IMethodMetadata[8];
            // One entry, since s_memberCount is 1.
            IMemberMetadata members[] = new IMemberMetadata[s_memberCount];
            // All parameter, result, method, member and object descriptions below come from this
            // single shared factory.
            IMetadataFactory factory = BusinessObject.getMetadataFactory();
            String namespace = null;
            String[] documentation = null;
            String typeNamespace = null;
            String[] parameterDocumentation = null;
            String[] memberDocumentation = null;
            /* ---- size_struct ----*/
            // parameters
            IParameterMetadata parameters[] = new IParameterMetadata[]{};
            // result
            IParameterMetadata result = null;
                // The count is described as a Java int with the schema type "ui2" and a
                // documentation string.
                IPrimalObjectMetadata outMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
                // Scoped as an output named "size", this becomes the result of size_struct's
                // description.
                result = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", outMetadata, null);
            // methods                                   
            methods[0] = factory.createMethodMetadata("size_struct",
                                parameters,
                                result,
                                BusinessObject.createBoMethodAdapter(loadClass("com.valmeren.test.regression.typesafe.arr_struct2"), 15, new int[1], null, null),
                                null);
            /* ----  get_structAt ----*/
            // parameters
            parameters = new IParameterMetadata[]{
                 factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"}), new String[]{"Array index"})
            };
            // result
            IParameterMetadata resultStruct = null;
                // An element result is described by its class name as a string, not through primal
                // metadata as the int results are.
                resultStruct = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_struct","com.valmeren.test.regression.typesafe._struct", null);
            // methods                                   
            methods[1] = factory.createMethodMetadata("get_structAt",
                                parameters,
                                resultStruct,
                                BusinessObject.createBoMethodAdapter(loadClass("com.valmeren.test.regression.typesafe.arr_struct2"), 0, new int[2], null, loadClass("com.valmeren.test.regression.typesafe._struct")),
                                null);
            /* ---- add_struct ----*/
            // parameters
            parameters = new IParameterMetadata[ ] {
                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct","com.valmeren.test.regression.typesafe._struct", null)
            };
            // result
            IParameterMetadata result6 = null;
            // methods                                   
            methods[2] = factory.createMethodMetadata("add_struct",
                                parameters,
                                result6,
                                BusinessObject.createBoMethodAdapter(loadClass("com.valmeren.test.regression.typesafe.arr_struct2"), 3, new int[3], null, loadClass("com.valmeren.test.regression.typesafe._struct")),
                                null);                    
            /* ---- set_structAt ----*/
            // parameters
            parameters = new IParameterMetadata[ ] {
                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct","com.valmeren.test.regression.typesafe._struct", null),
                 factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"}), new String[] {"Array index"})
            };
            // result
            IParameterMetadata result7 = null;
            // methods                                   
            methods[3] = factory.createMethodMetadata("set_structAt",
                                parameters,
                                result7,
                                BusinessObject.createBoMethodAdapter(loadClass("com.valmeren.test.regression.typesafe.arr_struct2"), 6, new int[3], null, loadClass("com.valmeren.test.regression.typesafe._struct")),
                                null);
            /* ---- insert_structAt ----*/
            // parameters
            parameters = new IParameterMetadata[ ] {
                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct","com.valmeren.test.regression.typesafe._struct", null),
                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"}), new String[] {"Array index"})
            };
            // result
            IParameterMetadata result8 = null;
            // methods                                   
            methods[4] = factory.createMethodMetadata("insert_structAt",
                                parameters,
                                result8,
                                BusinessObject.createBoMethodAdapter(loadClass("com.valmeren.test.regression.typesafe.arr_struct2"), 9, new int[3], null, loadClass("com.valmeren.test.regression.typesafe._struct")),
                                null);
            /* ---- removeAll_struct ----*/
            // parameters
            parameters = new IParameterMetadata[ ] {
            };
            // result
            IParameterMetadata result10 = null;
            // methods                                   
            methods[5] = factory.createMethodMetadata("removeAll_struct",
                                parameters,
                                result10,
                                BusinessObject.createBoMethodAdapter(loadClass("com.valmeren.test.regression.typesafe.arr_struct2"), 12, new int[2], null, null),
                                null);
            /* ---- remove_structAt ----*/
            // parameters
            parameters = new IParameterMetadata[ ] {
             factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"}), new String[]{"Array index"})
            };
            // result
            IParameterMetadata result11 = null;
            // methods                                   
            methods[6] = factory.createMethodMetadata("remove_structAt",
                                parameters,
                                result11,
                                BusinessObject.createBoMethodAdapter(loadClass("com.valmeren.test.regression.typesafe.arr_struct2"), 13, new int[2], new String[]{"v__struct"}, null),
                                null);
            /* ---- remove_struct ----*/
            // parameters
            parameters = new IParameterMetadata[ ] {
                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct","com.valmeren.test.regression.typesafe._struct", null)
            };
            // result
            IParameterMetadata result12 = null;
                // The boolean result of remove_struct uses "boolean" as both its Java and schema
                // type, with no documentation.
                IPrimalObjectMetadata resultMetadata2 = factory.createPrimalObjectMetadata("boolean", "boolean", null);
                // Named "removed" and scoped as an output, so the description reports whether
                // remove_struct removed an element.
                result12 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed", resultMetadata2, null);
            // methods                                   
            methods[7] = factory.createMethodMetadata("remove_struct",
                                parameters,
                                result12,
                                BusinessObject.createBoMethodAdapter(loadClass("com.valmeren.test.regression.typesafe.arr_struct2"), 14, new int[2], new String[]{"v__struct"}, null),
                                null);
            // members
            members[0] = factory.createMemberMetadata("_struct","com.valmeren.test.regression.typesafe._struct", 0, -1,
                                    BusinessObject.createBoMemberAccessor(loadClass("com.valmeren.test.regression.typesafe.arr_struct2"), "com.valmeren.test.regression.typesafe._struct", 0, -1, m__struct, 0, false),
                                    null, false);
            // business object metadata
            s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.arr_struct2",
                                "arr_struct2",
                                methods,
                                members,
                                null,
                                        false);
        }
        // Every caller after the first receives this cached instance.
        return s_metadata;
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message.
     * That lets static and field initializers call it directly, since they cannot throw checked
     * exceptions.
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError ex = new NoClassDefFoundError(e.getMessage());
            throw ex;
        }
    }

}
