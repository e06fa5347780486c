/*
 * Wraps one repeating member that holds `_struct` elements, on top of the `BusinessObject` base
 * class. The static initializer registers the class and its part class with `BusinessObject`, then
 * builds the tag-name table and the element-class array that every instance hands to the
 * superclass constructor. The instance accessors pass straight to the base class's member and
 * vector operations, each with member index 0. `retrieveMetadata` builds a description of eight
 * methods and the one member on its first call and keeps it. `Class` lookups go through
 * `classForName` and are cached in two static fields.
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

public class arr_struct_in extends BusinessObject
{
    /**
     * Tag name of this object, matching the first argument given to the superclass constructor.
     */
    static final String _TAG_NAME = "arr_struct_in";
	private static final String TAG__struct = "_struct";
    /**
     * These three zero constants equal the three entries stored under "_struct" in the tag table
     * and the literal zeros passed in the delegating calls.
     */
    private static final int m__struct = 0;
    private static final int v__struct = 0;
    private static final int c__struct = 0;
    /**
     * Both counts are 1, the same values the constructor passes to the superclass.
     */
    private static final int s_memberCount = 1;
    private static final int s_vectorCount = 1;
    /**
     * Maps an element tag name to an int array; holds only the "_struct" entry, set once in the
     * static initializer.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Element class per member index; slot 0 is the `_struct` class, so it has one slot per
     * member.
     */
    private static final Class s_classElements[];
    /**
     * Stays null until the first `retrieveMetadata` call builds it.
     */
    private static IBusinessObjectMetadata s_metadata;
/**
 * Cache for the `Class` of this type, filled by the first `classForName` call in a conditional
 * expression and reused afterwards.
 */
private static Class arrStructInClass; 
/**
 * Cache for the `_struct` `Class`, filled the same way as the field above.
 */
private static Class structClass;

    /**
     * Runs once before any instance exists, so the tables passed to the constructor are always
     * filled before the constructor reads them.
     */
    static
    {
        // The first two aliases are the same tag name, and the third is the fully qualified class
        // name.
        String aliases[] = {
            "arr_struct_in",
            "arr_struct_in",
            "com.valmeren.test.regression.typesafe.arr_struct_in"
        };
        // The cache is still null here, so this assignment loads `_struct` and fills `structClass`
        // for later uses.
        Class partClasses[] = { structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct")) };
        // Calling a static method of `_struct` forces that class to initialize, so its own
        // registration runs before this class registers it as a part.
        _struct.initializeClass();
        // Registers this class under each alias, with `_struct` as its only part class.
        BusinessObject.putBusinessObjectInfo(arrStructInClass != null ? arrStructInClass : (arrStructInClass = classForName("com.valmeren.test.regression.typesafe.arr_struct_in")), aliases, partClasses);
        // Capacity 1 fits the single tag entry.
        s_elementsByTagName = new Hashtable(1);
        s_classElements = new Class[1];
        // Tag "_struct" maps to three zeros, the same values as the three private constants above.
        s_elementsByTagName.put("_struct", new int[] {
            0, 0, 0
        });
        // The cache was filled at the part-class step, so this reuses it rather than loading the
        // class again.
        s_classElements[0] = structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"));
        // Clears the metadata so that `retrieveMetadata` builds it on first use.
        s_metadata = null;
    }

    public int size_struct()
    {
        // Element count of vector 0, which holds the `_struct` elements.
        return sizeVectorElements(0);
    }

    public void removeAll_struct()
    {
        // Empties the `_struct` vector through the base class.
        removeAllMemberBusinessElement(0, 0);
    }

    /**
     * Inserts at position i. The base class raises `IndexOutOfBoundsException` for a position it
     * rejects.
     */
    public void insert_structAt(_struct _struct, int i)
        throws IndexOutOfBoundsException
    {
        insertMemberBusinessElementAt(0, _struct, 0, i);
    }

    /**
     * Hands the static element-class array and tag table to the superclass, with a member count of
     * 1 and a vector count of 1.
     */
    public arr_struct_in()
    {
        super("arr_struct_in", 1, 1, s_classElements, s_elementsByTagName, false);
    }

    /**
     * Reads element i of vector 0 and casts it to `_struct`.
     */
    public _struct get_structAt(int i)
        throws IndexOutOfBoundsException
    {
        return (_struct)vectorElementsAt(0, i);
    }

    /**
     * Replaces element i of vector 0. The member and vector indices are both 0, as in
     * `insert_structAt`.
     */
    public void set_structAt(_struct _struct, int i)
        throws IndexOutOfBoundsException
    {
        setMemberBusinessElementAt(0, _struct, 0, i);
    }

    /**
     * Returns the boolean from the base class's removal. The "v__struct" string names the vector,
     * the same name given in the removal adapters in the metadata.
     */
    public boolean remove_struct(_struct _struct)
        throws IndexOutOfBoundsException
    {
        return removeMemberBusinessElement(0, _struct, 0, "v__struct");
    }

    /**
     * On the first call, builds a metadata object describing eight methods and one member, stores
     * it in `s_metadata`, and returns that same object on every later call.
     */
    public static IBusinessObjectMetadata retrieveMetadata()
    {
        if(s_metadata == null)
        {
            // One entry for each public accessor: size, get, add, set, insert, removeAll, remove
            // by index and remove by object.
            IMethodMetadata methods[] = new IMethodMetadata[8];
            IMemberMetadata members[] = new IMemberMetadata[1];
            // All method, parameter and member descriptions are built from this one factory.
            IMetadataFactory metadataFactory = BusinessObject.getMetadataFactory();
            // size_struct takes no parameters and declares an int output described as an unsigned
            // 2-byte integer. Its adapter, like the two `removeAll`/remove-by-index entries,
            // passes null as the final class argument because no `_struct` value goes in or out.
            methods[0] = metadataFactory.createMethodMetadata(
            	"size_struct",
				new IParameterMetadata[0],
				metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_OUT,
                    "size",
                    metadataFactory.createPrimalObjectMetadata(
                        "int",
                        "ui2",
                        new String[] {
                            "Unsigned, 2 byte integer"
                        }
                    ),
					null
                ),
                BusinessObject.createBoMethodAdapter(arrStructInClass != null ? arrStructInClass : (arrStructInClass = classForName("com.valmeren.test.regression.typesafe.arr_struct_in")), 15, new int[1], null, null),
                null
            );
            // get_structAt takes an index i, described as an array index, and returns a `_struct`.
            // Its adapter passes the `_struct` class as the final argument.
            methods[1] = metadataFactory.createMethodMetadata(
            	"get_structAt",
                new IParameterMetadata[] {
                    metadataFactory.createParameterMetadata(
                    	IParameterMetadata.SCOPE_IN,
                        "i",
                        metadataFactory.createPrimalObjectMetadata(
                            "int",
                            "ui2",
                            new String[] {
                                "Unsigned, 2 byte integer"
                            }
                        ),
                        new String[] {
                            "Array index"
                        }
                    )
                },
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_OUT,
                    "_struct",
                    "com.valmeren.test.regression.typesafe._struct",
                    null
                ),
                BusinessObject.createBoMethodAdapter(arrStructInClass != null ? arrStructInClass : (arrStructInClass = classForName("com.valmeren.test.regression.typesafe.arr_struct_in")), 0, new int[2], null, structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"))),
                null
            );
            // add_struct takes one `_struct` input and declares no output, so the output parameter
            // slot is null.
            methods[2] = metadataFactory.createMethodMetadata(
            	"add_struct",
                new IParameterMetadata[] {
                    metadataFactory.createParameterMetadata(
                        IParameterMetadata.SCOPE_IN,
                        "_struct",
                        "com.valmeren.test.regression.typesafe._struct",
                        null
                    )
                },
                null,
                BusinessObject.createBoMethodAdapter(arrStructInClass != null ? arrStructInClass : (arrStructInClass = classForName("com.valmeren.test.regression.typesafe.arr_struct_in")), 3, new int[3], null, structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"))),
                null
            );
            // set_structAt lists the `_struct` first and the index second, the same order as the
            // Java method's arguments.
            methods[3] = metadataFactory.createMethodMetadata(
			"set_structAt",
                new IParameterMetadata[] {
                    metadataFactory.createParameterMetadata(
            			IParameterMetadata.SCOPE_IN,
                        "_struct",
                        "com.valmeren.test.regression.typesafe._struct",
                        null
                    ), metadataFactory.createParameterMetadata(
                        IParameterMetadata.SCOPE_IN,
                        "i",
                        metadataFactory.createPrimalObjectMetadata(
                            "int",
                            "ui2",
                            new String[] {
                                "Unsigned, 2 byte integer"
                            }
                        ),
                        new String[] {
                            "Array index"
                        }
                    )
                },
                null,
                BusinessObject.createBoMethodAdapter(arrStructInClass != null ? arrStructInClass : (arrStructInClass = classForName("com.valmeren.test.regression.typesafe.arr_struct_in")), 6, new int[3], null, structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"))),
                null

            );
            // insert_structAt has the same two parameters in the same order as set_structAt, but
            // its adapter gets a different numeric code.
            methods[4] = metadataFactory.createMethodMetadata(
            	"insert_structAt",
                new IParameterMetadata[] {
                    metadataFactory.createParameterMetadata(
                        IParameterMetadata.SCOPE_IN,
                        "_struct",
                        "com.valmeren.test.regression.typesafe._struct",
                        null
                    ), metadataFactory.createParameterMetadata(
                        IParameterMetadata.SCOPE_IN,
                        "i",
                        metadataFactory.createPrimalObjectMetadata(
                            "int",
                            "ui2",
                            new String[] {
                                "Unsigned, 2 byte integer"
                            }
                        ),
                        new String[] {
                            "Array index"
                        }
                    )
                },
                null,
                BusinessObject.createBoMethodAdapter(arrStructInClass != null ? arrStructInClass : (arrStructInClass = classForName("com.valmeren.test.regression.typesafe.arr_struct_in")), 9, new int[3], null, structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"))),
                null
            );
            // removeAll_struct has no parameters and no output.
            methods[5] = metadataFactory.createMethodMetadata(
            	"removeAll_struct",
				new IParameterMetadata[0],
				null,
                BusinessObject.createBoMethodAdapter(arrStructInClass != null ? arrStructInClass : (arrStructInClass = classForName("com.valmeren.test.regression.typesafe.arr_struct_in")), 12, new int[2], null, null),
                null
            );
            // remove_structAt's adapter carries the vector name "v__struct", the same string that
            // the Java method passes to the base class.
            methods[6] = metadataFactory.createMethodMetadata("remove_structAt",
                new IParameterMetadata[] {
                    metadataFactory.createParameterMetadata(
                        IParameterMetadata.SCOPE_IN,
                        "i",
                        metadataFactory.createPrimalObjectMetadata(
                            "int",
                            "ui2",
                            new String[] {
                                "Unsigned, 2 byte integer"
                            }
                        ),
                        new String[] {
                            "Array index"
                        }
                    )
                },
				null,
                BusinessObject.createBoMethodAdapter(arrStructInClass != null ? arrStructInClass : (arrStructInClass = classForName("com.valmeren.test.regression.typesafe.arr_struct_in")), 13, new int[2], new String[] {
                    "v__struct"
                }, null),
                null
            );
            // remove_struct declares a boolean output named "removed", matching the boolean
            // returned by the Java method.
            methods[7] = metadataFactory.createMethodMetadata(
            	"remove_struct",
                new IParameterMetadata[] {
                    metadataFactory.createParameterMetadata(
                        IParameterMetadata.SCOPE_IN,
                        "_struct",
                        "com.valmeren.test.regression.typesafe._struct",
                        null
                    )
                },
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_OUT,
                    "removed",
                    metadataFactory.createPrimalObjectMetadata(
                        "boolean",
                        "boolean",
                        null
                    ),
                    null
                ),
                BusinessObject.createBoMethodAdapter(arrStructInClass != null ? arrStructInClass : (arrStructInClass = classForName("com.valmeren.test.regression.typesafe.arr_struct_in")), 14, new int[2], new String[] {
                    "v__struct"
                }, null),
                null
            );
            // Describes the single member "_struct" with element type `_struct`. Its accessor gets
            // the same 0 and -1 values given to the member description.
            members[0] = metadataFactory.createMemberMetadata(
                "_struct",
                "com.valmeren.test.regression.typesafe._struct",
                0,
                -1,
                BusinessObject.createBoMemberAccessor(arrStructInClass != null ? arrStructInClass : (arrStructInClass = classForName("com.valmeren.test.regression.typesafe.arr_struct_in")), "com.valmeren.test.regression.typesafe._struct", 0, -1, 0, 0, false),
				null,
                false
            );
            // Combines the method and member arrays into the object description, under the
            // qualified class name and the tag name.
            s_metadata = metadataFactory.createBusinessObjectMetadata(
                "com.valmeren.test.regression.typesafe.arr_struct_in",
                "arr_struct_in",
                methods,
                members,
                null,
                false
            );
        }
        return s_metadata;
    }

    /**
     * Removes element i of vector 0, naming the vector "v__struct" as `remove_struct` does.
     */
    public void remove_structAt(int i)
        throws IndexOutOfBoundsException
    {
        removeMemberBusinessElementAt(0, 0, i, "v__struct");
    }

	/**
	 * Lets class lookups run inside static initializers and field expressions without a checked
	 * exception.
	 */
	private static Class classForName(String typeName)
	{
		try
		{
			return Class.forName(typeName);
		}
		catch(ClassNotFoundException ex)
		{
			// A missing class becomes an `Error` carrying the original message, so callers need no
			// throws clause.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

    public void add_struct(_struct _struct)
    {
        // Appends to vector 0, whereas `insert_structAt` places the element at a given position.
        addMemberBusinessElement(0, _struct, 0);
    }

	/**
	 * Its body is empty, but calling it forces this class's static initializer to run, the same
	 * way this class calls `_struct.initializeClass()`.
	 */
	static void initializeClass()
    {
    }
}
