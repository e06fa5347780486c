package com.garrarix.b3.boi1;

import com.garrarix.b3.boi1.metadata.IMemberAccessor;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodAdapter;
import com.garrarix.b3.boi1.metadata.IPrimalMemberAccessor;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.b3impl.boi1.IBusinessElementAdapter;
import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.dom.BusinessElementImpl;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the generated business objects: a typed view of one business element.
 * <p>
 * The element keeps the children of the object in slots, as laid out by the generated class:
 * a member slot per member (for a vector member its first value), a vector slot per vector
 * member, and a table that maps each child tag to {member slot, vector slot, class index}, -1
 * meaning none. The class index points into the classes of the typed children; a child without
 * one is a primal value, held as the text of a plain element.
 * <p>
 * Primal values are read and written through PrimalVal. The generated classes name the type of
 * a primal with a code: 0 boolean, 1 byte, 2 short, 3 int, 5 float, 6 double, 7 String, 10 Date,
 * 13 char.
 * <p>
 * An object made read-only by its generated class is not synchronizable.
 */
public abstract class BusinessObject {

    private static final int T_BOOLEAN = 0;
    private static final int T_BYTE    = 1;
    private static final int T_SHORT   = 2;
    private static final int T_INT     = 3;
    private static final int T_FLOAT   = 5;
    private static final int T_DOUBLE  = 6;
    private static final int T_DATE    = 10;
    private static final int T_CHAR    = 13;

    /**
     * The kinds of method adapter, as the generated classes pass them.
     */
    private static final int K_GET_AT           = 0;
    private static final int K_GET_AT_PRIMAL    = 2;
    private static final int K_ADD              = 3;
    private static final int K_ADD_PRIMAL       = 5;
    private static final int K_SET_AT           = 6;
    private static final int K_SET_AT_PRIMAL    = 8;
    private static final int K_INSERT_AT        = 9;
    private static final int K_INSERT_AT_PRIMAL = 11;
    private static final int K_REMOVE_ALL       = 12;
    private static final int K_REMOVE_AT        = 13;
    private static final int K_REMOVE           = 14;
    private static final int K_SIZE             = 15;
    private static final int K_GET              = 16;
    private static final int K_GET_PRIMAL       = 18;
    private static final int K_HAS              = 19;
    private static final int K_SET              = 20;
    private static final int K_SET_PRIMAL       = 22;

    /**
     * The text form of a dateTime value; a date alone is read too.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Class to TypeInfo, filled by putBusinessObjectInfo from the static initializers of the
     * generated classes.
     */
    private static Hashtable s_typeInfo = new Hashtable();

    private ObjectElement m_element;

    /**
     * The tags a generated class is known by and the classes of its typed children.
     */
    private static class TypeInfo {
        public String[] tags;
        public Class[] elementClasses;

        public TypeInfo(String[] tags, Class[] elementClasses) {
            this.tags = tags;
            this.elementClasses = elementClasses;
        }
    }

    /**
     * The generated classes pass their shared layout: tag, slot counts, the classes of the typed
     * children and the tag table (a Hashtable of int[3]).
     */
    protected BusinessObject(String tag, int memberCount, int vectorCount, Class[] classElements,
            Dictionary elementsByTagName, boolean readOnly) {
        m_element = new ObjectElement(this, tag, memberCount, vectorCount, classElements,
            (Hashtable)elementsByTagName, readOnly);
    }

    /**
     * An object without element, only for subclasses that reach the protected statics.
     */
    protected BusinessObject() {
    }

    /**
     * Registers a generated class under its tags: the element tag, the simple name and the
     * qualified name. A manager of the class registers these tags, and those of the element
     * classes, so that the elements of a reply get the class.
     */
    protected static void putBusinessObjectInfo(Class businessObjectClass, String[] tags, Class[] elementClasses) {
        s_typeInfo.put(businessObjectClass, new TypeInfo(tags, elementClasses));
    }

    /**
     * Registers the classes, and the classes of their typed children, with the manager that
     * creates the elements of the replies. Classes come breadth first and a tag keeps the first
     * class registered for it, so that the result classes of the manager win.
     */
    static void registerClasses(BusinessDocumentManager manager, Class[] classes) {
        Vector todo = new Vector();
        for (int i = 0; i < classes.length; i++) {
            todo.addElement(classes[i]);
        }
        for (int i = 0; i < todo.size(); i++) {
            Class cls = (Class)todo.elementAt(i);
            TypeInfo info = (TypeInfo)s_typeInfo.get(cls);
            if (info == null) {
                continue;
            }
            manager.registerInterface2Implementation(cls, cls);
            for (int t = 0; t < info.tags.length; t++) {
                if (manager.getRegisteredInterface(info.tags[t]) == null) {
                    manager.registerName2Interface(info.tags[t], cls);
                }
            }
            for (int c = 0; c < info.elementClasses.length; c++) {
                if (info.elementClasses[c] != null && !todo.contains(info.elementClasses[c])) {
                    todo.addElement(info.elementClasses[c]);
                }
            }
        }
    }

    protected static IMetadataFactory getMetadataFactory() {
        return BoiToolkit.getDefaultToolkit().getMetadataFactory();
    }

    protected static BusinessElement getBusinessElement(BusinessObject object) {
        return object == null ? null : object.m_element;
    }

    /**
     * The business object of an element (or of the element it refers to), null when the element
     * belongs to none.
     */
    protected static BusinessObject elementToBo(BusinessElement element) {
        if (element == null) {
            return null;
        }
        BusinessElement target = element.traverse();
        if (target instanceof ObjectElement) {
            return ((ObjectElement)target).m_object;
        }
        return null;
    }

    private static ObjectElement elementOf(BusinessObject object) {
        return object == null ? null : object.m_element;
    }

    // ---- slot helpers of the generated classes ----

    /**
     * True when the member is present.
     */
    protected boolean hasMethod(int member) {
        return m_element.hasMember(member);
    }

    /**
     * The value of a primal member; the code names the type the caller reads it as.
     */
    protected PrimalVal getMemberElementPrimal(int member, int code) {
        return new PrimalVal(m_element.getMemberText(member));
    }

    /**
     * Sets a primal member under the given tag; a null value removes it.
     */
    protected void setMemberBusinessElementPrimal(int member, PrimalVal value, String tag) {
        m_element.setMemberText(member, tag, textOf(value));
    }

    protected BusinessObject getMemberElement(int member) {
        return elementToBo(m_element.getMember(member));
    }

    /**
     * Sets a business object member; null removes it. The element of value moves into this
     * object.
     */
    protected void setMemberBusinessElement(int member, BusinessObject value) {
        m_element.setMember(member, elementOf(value));
    }

    protected int sizeVectorElements(int vector) {
        return m_element.sizeVector(vector);
    }

    protected BusinessObject vectorElementsAt(int vector, int index) throws IndexOutOfBoundsException {
        return elementToBo(m_element.vectorAt(vector, index));
    }

    protected PrimalVal vectorElementsAtPrimal(int vector, int index, int code) throws IndexOutOfBoundsException {
        return new PrimalVal(m_element.vectorText(vector, index));
    }

    protected void addMemberBusinessElement(int member, BusinessObject value, int vector) {
        m_element.addToVector(member, vector, elementOf(value));
    }

    protected void insertMemberBusinessElementAt(int member, BusinessObject value, int vector, int index)
        throws IndexOutOfBoundsException {
        m_element.insertIntoVector(member, vector, index, elementOf(value));
    }

    protected void setMemberBusinessElementAt(int member, BusinessObject value, int vector, int index)
        throws IndexOutOfBoundsException {
        m_element.setInVector(member, vector, index, elementOf(value));
    }

    /**
     * @return false when value is not in the vector
     * @throws IndexOutOfBoundsException when the vector (named vectorName) has no values
     */
    protected boolean removeMemberBusinessElement(int member, BusinessObject value, int vector, String vectorName)
        throws IndexOutOfBoundsException {
        return m_element.removeFromVector(member, vector, elementOf(value), vectorName);
    }

    protected void removeMemberBusinessElementAt(int member, int vector, int index, String vectorName)
        throws IndexOutOfBoundsException {
        m_element.removeFromVectorAt(member, vector, index, vectorName);
    }

    protected void removeAllMemberBusinessElement(int member, int vector) {
        m_element.removeAllFromVector(member, vector);
    }

    protected void addMemberBusinessElementPrimal(int member, PrimalVal value, String tag, int vector) {
        m_element.addToVector(member, vector, m_element.textElement(tag, textOf(value)));
    }

    protected void insertMemberBusinessElementAtPrimal(int member, PrimalVal value, String tag, int vector, int index)
        throws IndexOutOfBoundsException {
        m_element.insertIntoVector(member, vector, index, m_element.textElement(tag, textOf(value)));
    }

    protected void setMemberBusinessElementAtPrimal(int member, PrimalVal value, String tag, int vector, int index)
        throws IndexOutOfBoundsException {
        m_element.setTextInVector(member, vector, index, tag, textOf(value));
    }

    private static String textOf(PrimalVal value) {
        return value == null ? null : value.m_text;
    }

    // ---- metadata support ----

    /**
     * Makes the adapter that performs a method of a generated class on an instance of it.
     *
     * @param kind what the method does (get, set, has, size, add, insert, remove...)
     * @param slots the slots and type code the method works on, in the order the kind takes them
     * @param tags the tag a setter writes, or the name of the vector a remove works on
     * @param elementClass the class of the business object the method takes or returns, if any
     */
    protected static IMethodAdapter createBoMethodAdapter(Class boClass, int kind, int[] slots, String[] tags, Class elementClass) {
        return new MethodAdapter(boClass, kind, slots, tags, elementClass);
    }

    /**
     * Makes the accessor of a primal member; vector is -1 for a single member. The cardinality
     * follows from the slots.
     */
    protected static IPrimalMemberAccessor createPrimalMemberAccessor(Class boClass, IPrimalObjectMetadata type, int code,
            int cardinalityMin, int cardinalityMax, int member, int vector, String tag) {
        return new PrimalAccessor(boClass, code, member, vector, tag);
    }

    /**
     * Makes the accessor of a business object member; vector is -1 for a single member. The
     * members of the generated classes hold their business objects themselves, not references,
     * so the last argument is false for all of them.
     */
    protected static IMemberAccessor createBoMemberAccessor(Class boClass, String elementClassName,
            int cardinalityMin, int cardinalityMax, int member, int vector, boolean reference) {
        return new ObjectAccessor(boClass, member, vector);
    }

    private static ObjectElement target(Class boClass, Object object) {
        if (!boClass.isInstance(object)) {
            throw new IllegalArgumentException("Not a " + boClass.getName() + ": " + object);
        }
        return ((BusinessObject)object).m_element;
    }

    /**
     * Performs one kind of method on the slots it was made for.
     */
    private static class MethodAdapter implements IMethodAdapter {
        private Class m_class;
        private int m_kind;
        private int[] m_slots;
        private String[] m_tags;
        private Class m_elementClass;

        MethodAdapter(Class boClass, int kind, int[] slots, String[] tags, Class elementClass) {
            m_class = boClass;
            m_kind = kind;
            m_slots = slots;
            m_tags = tags;
            m_elementClass = elementClass;
        }

        public Object invoke(Object target, Object[] args) throws IllegalArgumentException, InvocationTargetException {
            target(m_class, target);
            BusinessObject object = (BusinessObject)target;
            try {
                switch (m_kind) {
                    case K_GET_AT:
                        return object.vectorElementsAt(m_slots[1], index(args, 0));
                    case K_GET_AT_PRIMAL:
                        return object.vectorElementsAtPrimal(m_slots[0], index(args, 0), m_slots[1]).getValue(m_slots[1]);
                    case K_ADD:
                        object.addMemberBusinessElement(m_slots[0], element(args, 0), m_slots[1]);
                        return null;
                    case K_ADD_PRIMAL:
                        object.addMemberBusinessElementPrimal(m_slots[0], PrimalVal.valueOf(arg(args, 0), m_slots[2]), m_tags[0], m_slots[1]);
                        return null;
                    case K_SET_AT:
                        object.setMemberBusinessElementAt(m_slots[0], element(args, 0), m_slots[1], index(args, 1));
                        return null;
                    case K_SET_AT_PRIMAL:
                        object.setMemberBusinessElementAtPrimal(m_slots[0], PrimalVal.valueOf(arg(args, 0), m_slots[2]), m_tags[0], m_slots[1], index(args, 1));
                        return null;
                    case K_INSERT_AT:
                        object.insertMemberBusinessElementAt(m_slots[0], element(args, 0), m_slots[1], index(args, 1));
                        return null;
                    case K_INSERT_AT_PRIMAL:
                        object.insertMemberBusinessElementAtPrimal(m_slots[0], PrimalVal.valueOf(arg(args, 0), m_slots[2]), m_tags[0], m_slots[1], index(args, 1));
                        return null;
                    case K_REMOVE_ALL:
                        object.removeAllMemberBusinessElement(m_slots[0], m_slots[1]);
                        return null;
                    case K_REMOVE_AT:
                        object.removeMemberBusinessElementAt(m_slots[0], m_slots[1], index(args, 0), m_tags[0]);
                        return null;
                    case K_REMOVE:
                        return Boolean.valueOf(object.removeMemberBusinessElement(m_slots[0], element(args, 0), m_slots[1], m_tags[0]));
                    case K_SIZE:
                        return Integer.valueOf(object.sizeVectorElements(m_slots[0]));
                    case K_GET:
                        return object.getMemberElement(m_slots[0]);
                    case K_GET_PRIMAL:
                        return object.getMemberElementPrimal(m_slots[0], m_slots[1]).getValue(m_slots[1]);
                    case K_HAS:
                        return Boolean.valueOf(object.hasMethod(m_slots[0]));
                    case K_SET:
                        object.setMemberBusinessElement(m_slots[0], element(args, 0));
                        return null;
                    case K_SET_PRIMAL:
                        object.setMemberBusinessElementPrimal(m_slots[0], PrimalVal.valueOf(arg(args, 0), m_slots[1]), m_tags[0]);
                        return null;
                    default:
                        throw new IllegalArgumentException("Unknown method kind " + m_kind);
                }
            } catch (IllegalArgumentException ex) {
                throw ex;
            } catch (RuntimeException ex) {
                throw new InvocationTargetException(ex);
            }
        }

        private BusinessObject element(Object[] args, int i) {
            Object value = arg(args, i);
            if (value != null && !m_elementClass.isInstance(value)) {
                throw new IllegalArgumentException("Not a " + m_elementClass.getName() + ": " + value);
            }
            return (BusinessObject)value;
        }

        private static int index(Object[] args, int i) {
            Object value = arg(args, i);
            if (value instanceof Number) {
                return ((Number)value).intValue();
            }
            return Integer.parseInt(String.valueOf(value).trim());
        }

        private static Object arg(Object[] args, int i) {
            if (args == null || i >= args.length) {
                throw new IllegalArgumentException("Missing argument " + (i + 1));
            }
            return args[i];
        }
    }

    /**
     * Reads and writes a primal member through its text.
     */
    private static class PrimalAccessor implements IPrimalMemberAccessor {
        private Class m_class;
        private int m_code;
        private int m_member;
        private int m_vector;
        private String m_tag;

        PrimalAccessor(Class boClass, int code, int member, int vector, String tag) {
            m_class = boClass;
            m_code = code;
            m_member = member;
            m_vector = vector;
            m_tag = tag;
        }

        public Object getValue(BusinessObject object) {
            ObjectElement element = target(m_class, object);
            if (m_vector < 0) {
                return new PrimalVal(element.getMemberText(m_member)).getValue(m_code);
            }
            Object[] values = new Object[element.sizeVector(m_vector)];
            for (int i = 0; i < values.length; i++) {
                values[i] = new PrimalVal(element.vectorText(m_vector, i)).getValue(m_code);
            }
            return values;
        }

        /**
         * Takes Java values or their texts.
         */
        public void setValue(BusinessObject object, Object value) {
            ObjectElement element = target(m_class, object);
            Object[] values = value instanceof Object[] ? (Object[])value : new Object[] { value };
            if (m_vector < 0) {
                element.setMemberText(m_member, m_tag, values.length == 0 ? null : PrimalVal.valueOf(values[0], m_code).m_text);
                return;
            }
            element.removeAllFromVector(m_member, m_vector);
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null) {
                    element.addToVector(m_member, m_vector, element.textElement(m_tag, PrimalVal.valueOf(values[i], m_code).m_text));
                }
            }
        }

        public void setValueFromString(BusinessObject object, Object value) {
            setValue(object, value);
        }

        public Object getValueToString(BusinessObject object) {
            ObjectElement element = target(m_class, object);
            if (m_vector < 0) {
                return element.getMemberText(m_member);
            }
            String[] texts = new String[element.sizeVector(m_vector)];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = element.vectorText(m_vector, i);
            }
            return texts;
        }
    }

    /**
     * Reads and writes a business object member.
     */
    private static class ObjectAccessor implements IMemberAccessor {
        private Class m_class;
        private int m_member;
        private int m_vector;

        ObjectAccessor(Class boClass, int member, int vector) {
            m_class = boClass;
            m_member = member;
            m_vector = vector;
        }

        public Object getValue(BusinessObject object) {
            ObjectElement element = target(m_class, object);
            if (m_vector < 0) {
                return elementToBo(element.getMember(m_member));
            }
            BusinessObject[] values = new BusinessObject[element.sizeVector(m_vector)];
            for (int i = 0; i < values.length; i++) {
                values[i] = elementToBo(element.vectorAt(m_vector, i));
            }
            return values;
        }

        public void setValue(BusinessObject object, Object value) {
            ObjectElement element = target(m_class, object);
            BusinessObject[] values = value instanceof BusinessObject[] ? (BusinessObject[])value
                : new BusinessObject[] { (BusinessObject)value };
            if (m_vector < 0) {
                element.setMember(m_member, values.length == 0 ? null : elementOf(values[0]));
                return;
            }
            element.removeAllFromVector(m_member, m_vector);
            for (int i = 0; i < values.length; i++) {
                element.addToVector(m_member, m_vector, elementOf(values[i]));
            }
        }
    }

    /**
     * A primal value as it travels: the text of its element. The getInstance methods make one
     * from a Java value, the getters read it as one; an absent value reads as 0, false, '\0' or
     * null. Booleans travel as "1" and "0", dates as yyyy-MM-ddTHH:mm:ss.
     */
    public static class PrimalVal {
        private final String m_text;

        private PrimalVal(String text) {
            m_text = text;
        }

        public static PrimalVal getInstance(boolean value) {
            return new PrimalVal(value ? "1" : "0");
        }

        public static PrimalVal getInstance(byte value) {
            return new PrimalVal(String.valueOf(value));
        }

        public static PrimalVal getInstance(short value) {
            return new PrimalVal(String.valueOf(value));
        }

        public static PrimalVal getInstance(int value) {
            return new PrimalVal(String.valueOf(value));
        }

        public static PrimalVal getInstance(float value) {
            return new PrimalVal(String.valueOf(value));
        }

        public static PrimalVal getInstance(double value) {
            return new PrimalVal(String.valueOf(value));
        }

        public static PrimalVal getInstance(char value) {
            return new PrimalVal(String.valueOf(value));
        }

        public static PrimalVal getInstance(String value) {
            return new PrimalVal(value);
        }

        public static PrimalVal getInstance(Date value) {
            return new PrimalVal(value == null ? null : new SimpleDateFormat(DATE_TIME_FORMAT).format(value));
        }

        /**
         * True for "1" and "true".
         */
        public boolean getBoolean() {
            return m_text != null && (m_text.trim().equals("1") || m_text.trim().equalsIgnoreCase("true"));
        }

        public byte getByte() {
            return m_text == null ? 0 : Byte.parseByte(m_text.trim());
        }

        public short getShort() {
            return m_text == null ? 0 : Short.parseShort(m_text.trim());
        }

        public int getInt() {
            return m_text == null ? 0 : Integer.parseInt(m_text.trim());
        }

        public float getFloat() {
            return m_text == null ? 0 : Float.parseFloat(m_text.trim());
        }

        public double getDouble() {
            return m_text == null ? 0 : Double.parseDouble(m_text.trim());
        }

        public char getChar() {
            return m_text == null || m_text.length() == 0 ? '\0' : m_text.charAt(0);
        }

        public String getString() {
            return m_text;
        }

        /**
         * @throws IllegalArgumentException when the text is no date
         */
        public Date getDate() {
            if (m_text == null) {
                return null;
            }
            String text = m_text.trim();
            try {
                return new SimpleDateFormat(text.length() > DATE_FORMAT.length() ? DATE_TIME_FORMAT : DATE_FORMAT).parse(text);
            } catch (ParseException ex) {
                throw new IllegalArgumentException("Not a date: " + text);
            }
        }

        /**
         * The value as the Java wrapper of the type code, null when absent.
         */
        Object getValue(int code) {
            if (m_text == null) {
                return null;
            }
            switch (code) {
                case T_BOOLEAN: return Boolean.valueOf(getBoolean());
                case T_BYTE:    return Byte.valueOf(getByte());
                case T_SHORT:   return Short.valueOf(getShort());
                case T_INT:     return Integer.valueOf(getInt());
                case T_FLOAT:   return Float.valueOf(getFloat());
                case T_DOUBLE:  return Double.valueOf(getDouble());
                case T_DATE:    return getDate();
                case T_CHAR:    return Character.valueOf(getChar());
                default:        return m_text;
            }
        }

        /**
         * The value of a Java wrapper, or of a text, as the type code has it.
         *
         * @throws IllegalArgumentException when a text does not fit the type
         */
        static PrimalVal valueOf(Object value, int code) {
            if (value instanceof String) {
                value = new PrimalVal((String)value).getValue(code);
            }
            if (value == null) {
                return new PrimalVal(null);
            }
            switch (code) {
                case T_BOOLEAN: return getInstance(((Boolean)value).booleanValue());
                case T_DATE:    return getInstance((Date)value);
                default:        return new PrimalVal(value.toString());
            }
        }
    }

    /**
     * The element of a business object: a business element that keeps its children in the slots
     * of the generated class, and creates the typed children of a parsed reply with their classes.
     */
    private static class ObjectElement extends BusinessElementImpl implements IBusinessElementAdapter {
        private BusinessObject m_object;
        private Class[] m_classElements;

        ObjectElement(BusinessObject object, String tag, int memberCount, int vectorCount, Class[] classElements,
                Hashtable elementsByTagName, boolean readOnly) {
            super(tag);
            m_object = object;
            m_classElements = classElements;
            memberElements = new BusinessElementImpl[memberCount];
            vectorElements = new Vector[vectorCount];
            this.elementsByTagName = elementsByTagName;
            if (readOnly) {
                makeNonSynchronizable();
            }
        }

        public Class getBusinessObjectClass() {
            return m_object.getClass();
        }

        /**
         * A child with a class gets a new business object of it, under the tag given; other
         * children are plain elements. The exact tag is tried first, then its lower-case form.
         */
        public BusinessElement createBusinessElement(String childTag) {
            int[] slot = (int[])elementsByTagName.get(childTag);
            if (slot == null) {
                slot = (int[])elementsByTagName.get(childTag.toLowerCase());
            }
            BusinessElementImpl child = null;
            if (slot != null && slot[2] >= 0 && slot[2] < m_classElements.length && m_classElements[slot[2]] != null) {
                try {
                    ObjectElement typed = ((BusinessObject)m_classElements[slot[2]].newInstance()).m_element;
                    typed.tag = childTag;
                    child = typed;
                } catch (Exception ex) {
                    // no usable class, the child stays a plain element
                }
            }
            if (child == null) {
                child = new BusinessElementImpl(childTag);
            }
            child.setManager(getManager());
            if (slot == null) {
                return (BusinessElement)appendChild(child);
            }
            if (slot[1] >= 0) {
                addToVector(slot[0], slot[1], child);
            } else {
                setMember(slot[0], child);
            }
            return child;
        }

        boolean hasMember(int member) {
            return memberElements[member] != null;
        }

        BusinessElementImpl getMember(int member) {
            return memberElements[member];
        }

        String getMemberText(int member) {
            return element2String(memberElements[member]);
        }

        void setMember(int member, BusinessElementImpl element) {
            setMemberBusinessElement(memberElements, member, element);
        }

        void setMemberText(int member, String childTag, String text) {
            setMember(member, String2Element(childTag, text, memberElements[member]));
        }

        /**
         * A new element holding the text, null for no text.
         */
        BusinessElementImpl textElement(String childTag, String text) {
            return String2Element(childTag, text, null);
        }

        private Vector vector(int vector) {
            if (vectorElements[vector] == null) {
                vectorElements[vector] = new Vector();
            }
            return vectorElements[vector];
        }

        private Vector presentVector(int vector, String vectorName) {
            if (vectorElements[vector] == null) {
                throw new IndexOutOfBoundsException("Vector '" + vectorName + "' not present");
            }
            return vectorElements[vector];
        }

        int sizeVector(int vector) {
            return vectorElements[vector] == null ? 0 : vectorElements[vector].size();
        }

        BusinessElementImpl vectorAt(int vector, int index) {
            return (BusinessElementImpl)vector(vector).elementAt(index);
        }

        String vectorText(int vector, int index) {
            return element2String(vectorAt(vector, index));
        }

        void addToVector(int member, int vector, BusinessElementImpl element) {
            addMemberBusinessElement(memberElements, member, element, vector(vector));
        }

        void insertIntoVector(int member, int vector, int index, BusinessElementImpl element) {
            insertMemberBusinessElementAt(memberElements, member, element, vector(vector), index);
        }

        void setInVector(int member, int vector, int index, BusinessElementImpl element) {
            Vector values = vector(vector);
            setMemberBusinessElementAt(memberElements, member, element, values, index, (BusinessElementImpl)values.elementAt(index));
        }

        void setTextInVector(int member, int vector, int index, String childTag, String text) {
            BusinessElementImpl old = vectorAt(vector, index);
            setMemberBusinessElementAt(memberElements, member, String2Element(childTag, text, old), vector(vector), index, old);
        }

        boolean removeFromVector(int member, int vector, BusinessElementImpl element, String vectorName) {
            return removeMemberBusinessElement(memberElements, member, element, presentVector(vector, vectorName));
        }

        void removeFromVectorAt(int member, int vector, int index, String vectorName) {
            removeMemberBusinessElementAt(memberElements, member, presentVector(vector, vectorName), index);
        }

        /**
         * Dropping the vector makes its size 0 until a value is added again.
         */
        void removeAllFromVector(int member, int vector) {
            removeAllMemberBusinessElement(memberElements, member, vectorElements[vector]);
            vectorElements[vector] = null;
        }
    }
}
