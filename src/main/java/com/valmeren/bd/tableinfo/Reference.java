/*
 * Holds one reference record of six values (a table name, a column name, three mode strings and a
 * boolean database-check flag) on top of the BusinessObject base, which keeps each value in a
 * member slot addressed by a fixed index. The typed get, has and set methods read or write those
 * slots by index; getters and setters also pass the value's type code, and setters pass the
 * element tag name. The static initializer runs before any instance exists: it registers the
 * class, fills the tag-to-slot table and sets up the empty class-element array that every
 * constructor hands to the base. retrieveMetadata describes the same 18 accessors and six members
 * through a metadata factory. It builds that description on its first call and returns the cached
 * copy afterwards.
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

/**
     * A bObject class that represents Baan Reference meta data
     *
     */
    public class Reference extends BusinessObject {

        /**
         * Element name of this object, used as the base tag in the constructor, twice in the
         * registered name list and as the tag of the metadata description.
         */
        public static final String _TAG_NAME = "Reference";

        /**
         * Tag names of the six members: setters pass them to the base on write and the static
         * initializer keys s_elementsByTagName by them; retrieveMetadata spells the same names as
         * literals, so changing a value here needs the matching literal changed there too.
         */
        private static final String TAG_tableName = "tableName";
        private static final String TAG_columnName = "columnName";
        private static final String TAG_referenceMode = "referenceMode";
        private static final String TAG_referenceDBCheck = "referenceDBCheck";
        private static final String TAG_referenceUpdateMode = "referenceUpdateMode";
        private static final String TAG_referenceDeleteMode = "referenceDeleteMode";

        /**
         * Slot indices 0 through 5 into the base member storage; they must stay dense and below
         * s_memberCount, and retrieveMetadata repeats each as a literal, for example 3 in {3, 0}
         * for referenceDBCheck.
         */
        private static final int m_tableName = 0;
        private static final int m_columnName = 1;
        private static final int m_referenceMode = 2;
        private static final int m_referenceDBCheck = 3;
        private static final int m_referenceUpdateMode = 4;
        private static final int m_referenceDeleteMode = 5;

        /**
         * Number of member slots handed to the base; it equals the six index constants and the
         * size of the members array in retrieveMetadata, so adding a member means raising all
         * three.
         */
        private static final int s_memberCount = 6;
        private static final int s_vectorCount = 0;

        /**
         * Maps each tag name to an int triple whose first entry is the member slot and whose other
         * two entries are -1; filled once by the static initializer and shared by every instance
         * through the constructor.
         */
        private static final Dictionary s_elementsByTagName;
        /**
         * Empty class-element array handed to the base; all six members are described as primal
         * values in retrieveMetadata, and the classes list registered in the static initializer is
         * empty as well.
         */
        private static final Class[] s_classElements;

        /**
         * Cached metadata description; null until retrieveMetadata first builds it, then returned
         * unchanged on every later call.
         */
        private static IBusinessObjectMetadata s_metadata;

        /**
         * Constructor
         */
        public Reference() {
            // The static array and table passed here are already filled, since Java runs the
            // static initializer before any constructor; the trailing false goes to the base
            // unchanged.
            super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements,
                    s_elementsByTagName, false);
        }

        /**
         *
         * @return string
         */
        public String getReferenceMode() {
            // Reads slot 2 with type code 7, the same code retrieveMetadata gives every string
            // member, and unwraps the result as a String.
            return getMemberElementPrimal(m_referenceMode, 7).getString();
        }

        /**
         *
         * @return boolean
         */
        public boolean hasReferenceMode() {
            // Presence goes through the base hasMethod call with slot 2 only; unlike getters and
            // setters, the has methods pass no type code.
            return hasMethod(m_referenceMode);
        }

        /**
         *
         * @param referenceMode string
         */
        public void setReferenceMode(String referenceMode) {
            // Wraps the string with PrimalVal.getInstance and stores it in slot 2 under the
            // referenceMode tag, the same tag s_elementsByTagName maps back to slot 2.
            setMemberBusinessElementPrimal(m_referenceMode,
                    PrimalVal.getInstance(referenceMode), TAG_referenceMode);
        }

        /**
         *
         * @return string
         */
        public String getReferenceUpdateMode() {
            // Same pattern as the other string getters, on slot 4.
            return getMemberElementPrimal(m_referenceUpdateMode, 7).getString();
        }

        /**
         *
         * @param referenceUpdateMode string
         */
        public void setReferenceUpdateMode(String referenceUpdateMode) {
            // Stores into slot 4 under the referenceUpdateMode tag.
            setMemberBusinessElementPrimal(m_referenceUpdateMode,
                    PrimalVal.getInstance(referenceUpdateMode),
                    TAG_referenceUpdateMode);
        }

        /**
         *
         * @return string
         */
        public String getTableName() {
            // Slot 0 read with string type code 7.
            return getMemberElementPrimal(m_tableName, 7).getString();
        }

        /**
         *
         * @param tableName string
         */
        public void setTableName(String tableName) {
            // Stores into slot 0 under the tableName tag.
            setMemberBusinessElementPrimal(m_tableName,
                    PrimalVal.getInstance(tableName), TAG_tableName);
        }

        /**
         *
         * @return string
         */
        public String getColumnName() {
            // Slot 1 read with string type code 7.
            return getMemberElementPrimal(m_columnName, 7).getString();
        }

        /**
         *
         * @param referenceColumn string
         */
        public void setColumnName(String referenceColumn) {
            // The parameter name differs from the member, but the value still goes to slot 1 under
            // the columnName tag.
            setMemberBusinessElementPrimal(m_columnName,
                    PrimalVal.getInstance(referenceColumn), TAG_columnName);
        }

        /**
         *
         * @return string
         */
        public String getReferenceDeleteMode() {
            // Slot 5 read with string type code 7.
            return getMemberElementPrimal(m_referenceDeleteMode, 7).getString();
        }

        public boolean hasTableName() {
            // Checks slot 0 through hasMethod.
            return hasMethod(m_tableName);
        }


        public boolean hasColumnName() {
            // Checks slot 1 through hasMethod.
            return hasMethod(m_columnName);
        }


        public boolean hasReferenceDeleteMode() {
            // Checks slot 5 through hasMethod.
            return hasMethod(m_referenceDeleteMode);
        }


        public void setReferenceDeleteMode(String referenceDeleteMode) {
            // Stores into slot 5 under the referenceDeleteMode tag.
            setMemberBusinessElementPrimal(m_referenceDeleteMode,
                    PrimalVal.getInstance(referenceDeleteMode),
                    TAG_referenceDeleteMode);
        }
        /**
         *
         * @return boolean
         */
        public boolean getReferenceDBCheck() {
            // The only getter that reads with type code 0 and unwraps a boolean; code 0 matches
            // this member's entries in retrieveMetadata.
            return getMemberElementPrimal(m_referenceDBCheck, 0).getBoolean();
        }

        /**
         *
         * @param dbCheck boolean
         */
        public void setReferenceDBCheck(boolean dbCheck) {
            // PrimalVal.getInstance receives a primitive boolean here rather than a String; the
            // wrapped value goes to slot 3.
            setMemberBusinessElementPrimal(m_referenceDBCheck,
                    PrimalVal.getInstance(dbCheck), TAG_referenceDBCheck);
        }

        public boolean hasReferenceUpdateMode() {
            // Checks slot 4 through hasMethod.
            return hasMethod(m_referenceUpdateMode);
        }

        public boolean hasReferenceDBCheck() {
            // Checks slot 3 through hasMethod.
            return hasMethod(m_referenceDBCheck);
        }

    /**
     * Builds the class description through the factory from getMetadataFactory, first 18 method
     * entries and then six member entries, and caches it in s_metadata.
     */
    public static IBusinessObjectMetadata retrieveMetadata()
    {
        // Work happens only while the cache is empty; the static initializer leaves it null, so
        // the first call builds it and later calls go straight to the return.
        if (s_metadata == null)
        {
            // Reassigned before every method entry, so no two entries share a parameter array.
            IParameterMetadata[] methodParams;

            // Three entries per member in slot order: member i puts its getter at 3i, its has
            // method at 3i+1 and its setter at 3i+2, so referenceDBCheck (slot 3) fills 9, 10 and
            // 11.
            IMethodMetadata[] methods = new IMethodMetadata[18];
            // Indexed by the same slot numbers as the m_ constants.
            IMemberMetadata[] members = new IMemberMetadata[6];

            IMetadataFactory factory = getMetadataFactory();

            // getTableName()
            IPrimalObjectMetadata rnt0 = null;
            IParameterMetadata pret0 = null;
            methodParams = new IParameterMetadata[0];
            rnt0 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            pret0 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "tableName", rnt0, null );
            // Getter adapters pass 18 and the pair {slot, type code}; here {0, 7} mirrors
            // getMemberElementPrimal(m_tableName, 7) in getTableName.
            methods[0] = factory.createMethodMetadata("getTableName", methodParams, pret0,
                                                                            createBoMethodAdapter(Reference.class, 18, new int[]{0, 7}, null, null), null);

            // hasTableName()
            IPrimalObjectMetadata rnt1 = null;
            IParameterMetadata pret1 = null;
            methodParams = new IParameterMetadata[0];
            rnt1 = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            pret1 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasTableName", rnt1, null );
            // Has adapters pass 19 and only the slot, just as hasTableName passes only
            // m_tableName.
            methods[1] = factory.createMethodMetadata("hasTableName", methodParams, pret1,
                                                                            createBoMethodAdapter(Reference.class, 19, new int[]{0}, null, null), null);

            // setTableName(String tableName)
            methodParams = new IParameterMetadata[1];
            IPrimalObjectMetadata pt0 = null;
            pt0 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            methodParams[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "tableName", pt0, null );
            // Setter entries have a null return description and one IN parameter; the adapter
            // passes 22, the same {slot, type code} pair as the getter and the parameter name.
            methods[2] = factory.createMethodMetadata("setTableName", methodParams, null,
								      createBoMethodAdapter(Reference.class, 22, new int[]{0, 7}, new String[]{"tableName"}, null),
								      null);

            // getColumnName()
            IPrimalObjectMetadata rnt3 = null;
            IParameterMetadata pret3 = null;
            methodParams = new IParameterMetadata[0];
            rnt3 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            pret3 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "columnName", rnt3, null );
            // Slot 1 with type code 7, matching getColumnName.
            methods[3] = factory.createMethodMetadata("getColumnName", methodParams, pret3,
                                                                            createBoMethodAdapter(Reference.class, 18, new int[]{1, 7}, null, null), null);

            // hasColumnName()
            IPrimalObjectMetadata rnt4 = null;
            IParameterMetadata pret4 = null;
            methodParams = new IParameterMetadata[0];
            rnt4 = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            pret4 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasColumnName", rnt4, null );
            methods[4] = factory.createMethodMetadata("hasColumnName", methodParams, pret4,
                                                                            createBoMethodAdapter(Reference.class, 19, new int[]{1}, null, null), null);

            // setColumnName(String columnName)
            methodParams = new IParameterMetadata[1];
            IPrimalObjectMetadata pt2 = null;
            pt2 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            methodParams[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "columnName", pt2, null );
            methods[5] = factory.createMethodMetadata("setColumnName", methodParams, null,
								      createBoMethodAdapter(Reference.class, 22, new int[]{1, 7}, new String[]{"columnName"}, null),
								      null);

            // getReferenceMode()
            IPrimalObjectMetadata rnt6 = null;
            IParameterMetadata pret6 = null;
            methodParams = new IParameterMetadata[0];
            rnt6 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            pret6 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "referenceMode", rnt6, null );
            // Slot 2 with type code 7, matching getReferenceMode.
            methods[6] = factory.createMethodMetadata("getReferenceMode", methodParams, pret6,
                                                                            createBoMethodAdapter(Reference.class, 18, new int[]{2, 7}, null, null), null);

            // hasReferenceMode()
            IPrimalObjectMetadata rnt7 = null;
            IParameterMetadata pret7 = null;
            methodParams = new IParameterMetadata[0];
            rnt7 = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            pret7 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasReferenceMode", rnt7, null );
            methods[7] = factory.createMethodMetadata("hasReferenceMode", methodParams, pret7,
                                                                            createBoMethodAdapter(Reference.class, 19, new int[]{2}, null, null), null);

            // setReferenceMode(String referenceMode)
            methodParams = new IParameterMetadata[1];
            IPrimalObjectMetadata pt4 = null;
            pt4 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            methodParams[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "referenceMode", pt4, null );
            methods[8] = factory.createMethodMetadata("setReferenceMode", methodParams, null,
								      createBoMethodAdapter(Reference.class, 22, new int[]{2, 7}, new String[]{"referenceMode"}, null),
								      null);

            // getReferenceDBCheck()
            IPrimalObjectMetadata rnt9 = null;
            IParameterMetadata pret9 = null;
            methodParams = new IParameterMetadata[0];
            rnt9 = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            pret9 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "referenceDBCheck", rnt9, null );
            // For the boolean member the pair is {3, 0}, carrying type code 0 as
            // getReferenceDBCheck does, and the return type is described as boolean rather than
            // java.lang.String.
            methods[9] = factory.createMethodMetadata("getReferenceDBCheck", methodParams, pret9,
                                                                            createBoMethodAdapter(Reference.class, 18, new int[]{3, 0}, null, null), null);

            // hasReferenceDBCheck()
            IPrimalObjectMetadata rnt10 = null;
            IParameterMetadata pret10 = null;
            methodParams = new IParameterMetadata[0];
            rnt10 = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            pret10 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasReferenceDBCheck", rnt10, null );
            methods[10] = factory.createMethodMetadata("hasReferenceDBCheck", methodParams, pret10,
                                                                            createBoMethodAdapter(Reference.class, 19, new int[]{3}, null, null), null);

            // setReferenceDBCheck(boolean referenceDBCheck)
            methodParams = new IParameterMetadata[1];
            IPrimalObjectMetadata pt6 = null;
            pt6 = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methodParams[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "referenceDBCheck", pt6, null );
            // The setter pair is also {3, 0}, so getter and setter agree on slot and type code.
            methods[11] = factory.createMethodMetadata("setReferenceDBCheck", methodParams, null,
								      createBoMethodAdapter(Reference.class, 22, new int[]{3, 0}, new String[]{"referenceDBCheck"}, null),
								      null);

            // getReferenceUpdateMode()
            IPrimalObjectMetadata rnt12 = null;
            IParameterMetadata pret12 = null;
            methodParams = new IParameterMetadata[0];
            rnt12 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            pret12 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "referenceUpdateMode", rnt12, null );
            // Slot 4 with type code 7, matching getReferenceUpdateMode.
            methods[12] = factory.createMethodMetadata("getReferenceUpdateMode", methodParams, pret12,
                                                                            createBoMethodAdapter(Reference.class, 18, new int[]{4, 7}, null, null), null);

            // hasReferenceUpdateMode()
            IPrimalObjectMetadata rnt13 = null;
            IParameterMetadata pret13 = null;
            methodParams = new IParameterMetadata[0];
            rnt13 = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            pret13 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasReferenceUpdateMode", rnt13, null );
            methods[13] = factory.createMethodMetadata("hasReferenceUpdateMode", methodParams, pret13,
                                                                            createBoMethodAdapter(Reference.class, 19, new int[]{4}, null, null), null);

            // setReferenceUpdateMode(String referenceUpdateMode)
            methodParams = new IParameterMetadata[1];
            IPrimalObjectMetadata pt8 = null;
            pt8 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            methodParams[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "referenceUpdateMode", pt8, null );
            methods[14] = factory.createMethodMetadata("setReferenceUpdateMode", methodParams, null,
								      createBoMethodAdapter(Reference.class, 22, new int[]{4, 7}, new String[]{"referenceUpdateMode"}, null),
								      null);

            // getReferenceDeleteMode()
            IPrimalObjectMetadata rnt15 = null;
            IParameterMetadata pret15 = null;
            methodParams = new IParameterMetadata[0];
            rnt15 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            pret15 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "referenceDeleteMode", rnt15, null );
            // Slot 5 with type code 7, matching getReferenceDeleteMode.
            methods[15] = factory.createMethodMetadata("getReferenceDeleteMode", methodParams, pret15,
                                                                            createBoMethodAdapter(Reference.class, 18, new int[]{5, 7}, null, null), null);

            // hasReferenceDeleteMode()
            IPrimalObjectMetadata rnt16 = null;
            IParameterMetadata pret16 = null;
            methodParams = new IParameterMetadata[0];
            rnt16 = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            pret16 = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasReferenceDeleteMode", rnt16, null );
            methods[16] = factory.createMethodMetadata("hasReferenceDeleteMode", methodParams, pret16,
                                                                            createBoMethodAdapter(Reference.class, 19, new int[]{5}, null, null), null);

            // setReferenceDeleteMode(String referenceDeleteMode)
            methodParams = new IParameterMetadata[1];
            IPrimalObjectMetadata pt10 = null;
            pt10 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            methodParams[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "referenceDeleteMode", pt10, null );
            methods[17] = factory.createMethodMetadata("setReferenceDeleteMode", methodParams, null,
								      createBoMethodAdapter(Reference.class, 22, new int[]{5, 7}, new String[]{"referenceDeleteMode"}, null),
								      null);

           // Members metadata for tableName
           IPrimalObjectMetadata mtype0 = null;
           mtype0 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
           // The member accessor receives the string type code 7 and, as its sixth argument, slot
           // 0; that slot argument must equal the member's m_ index.
           members[0] = factory.createPrimalMemberMetadata("tableName", mtype0, 1, 1,
                                                                             createPrimalMemberAccessor(Reference.class, mtype0, 7, 1, 1, 0, -1, "tableName"), null, false, false);

           // Members metadata for columnName
           IPrimalObjectMetadata mtype1 = null;
           mtype1 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
           members[1] = factory.createPrimalMemberMetadata("columnName", mtype1, 1, 1,
                                                                             createPrimalMemberAccessor(Reference.class, mtype1, 7, 1, 1, 1, -1, "columnName"), null, false, false);

           // Members metadata for referenceMode
           IPrimalObjectMetadata mtype2 = null;
           mtype2 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
           members[2] = factory.createPrimalMemberMetadata("referenceMode", mtype2, 1, 1,
                                                                             createPrimalMemberAccessor(Reference.class, mtype2, 7, 1, 1, 2, -1, "referenceMode"), null, false, false);

           // Members metadata for referenceDBCheck
           IPrimalObjectMetadata mtype3 = null;
           mtype3 = factory.createPrimalObjectMetadata("boolean", "boolean", null);
           // The only accessor given type code 0, matching the boolean type of this member.
           members[3] = factory.createPrimalMemberMetadata("referenceDBCheck", mtype3, 1, 1,
                                                                             createPrimalMemberAccessor(Reference.class, mtype3, 0, 1, 1, 3, -1, "referenceDBCheck"), null, false, false);

           // Members metadata for referenceUpdateMode
           IPrimalObjectMetadata mtype4 = null;
           mtype4 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
           members[4] = factory.createPrimalMemberMetadata("referenceUpdateMode", mtype4, 1, 1,
                                                                             createPrimalMemberAccessor(Reference.class, mtype4, 7, 1, 1, 4, -1, "referenceUpdateMode"), null, false, false);

           // Members metadata for referenceDeleteMode
           IPrimalObjectMetadata mtype5 = null;
           mtype5 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
           members[5] = factory.createPrimalMemberMetadata("referenceDeleteMode", mtype5, 1, 1,
                                                                             createPrimalMemberAccessor(Reference.class, mtype5, 7, 1, 1, 5, -1, "referenceDeleteMode"), null, false, false);

           // By this point both arrays are filled in every position, so the description stores the
           // class name, _TAG_NAME, 18 methods and six members with no null entries.
           s_metadata = factory.createBusinessObjectMetadata(Reference.class.getName(), _TAG_NAME, methods, members, null, false);
        }
        // Returns the cached instance, so every caller shares the same description object.
        return s_metadata;
    }

    /**
     * The body is empty; calling it makes Java run the static initializer, which registers the
     * class and fills its tables without creating an instance.
     */
    public static void initializeClass() {
    }

    static {
            // Registered names are the tag twice, then the fully qualified class name; the classes
            // array next to them is empty.
            String names[] = {_TAG_NAME, _TAG_NAME, Reference.class.getName()};
            Class[] classes = {};
            // Registration runs before the tag table below is filled.
            BusinessObject.putBusinessObjectInfo(Reference.class, names, classes);

            // Sized for the six tags inserted below.
            s_elementsByTagName = new Hashtable(6);
            s_classElements = new Class[]{};

        // Each entry maps a tag to {slot, -1, -1}, so a lookup by tag yields the same slot that
        // the matching setter writes.
        s_elementsByTagName.put(TAG_tableName, new int[]{m_tableName, -1, -1});

        s_elementsByTagName.put(TAG_columnName, new int[]{m_columnName, -1, -1});

        s_elementsByTagName.put(TAG_referenceMode, new int[]{m_referenceMode, -1, -1});

        s_elementsByTagName.put(TAG_referenceDBCheck, new int[]{m_referenceDBCheck, -1, -1});

        s_elementsByTagName.put(TAG_referenceUpdateMode, new int[]{m_referenceUpdateMode, -1, -1});

        s_elementsByTagName.put(TAG_referenceDeleteMode, new int[]{m_referenceDeleteMode, -1, -1});
        // Leaves the metadata unbuilt, so retrieveMetadata builds it on its first call.
        s_metadata = null;
    }
}
