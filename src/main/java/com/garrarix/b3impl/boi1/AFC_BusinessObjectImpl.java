/*
 * Builds typed business elements from a static registry of per-type layouts. initializeTypeInfo
 * must run for a type before registerTagName, setClassElement or the constructor, since each of
 * those throws RuntimeException for a type not yet initialized. Each instance shares its type's
 * tag map and class names and sizes its member and vector slot arrays from the type's counts.
 * createBusinessElement files each new child into those slots, and the accessors index them by
 * slot number, creating vectors on first use.
 */
package com.garrarix.b3impl.boi1;

import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.dom.BusinessElementImpl;

import java.util.Hashtable;
import java.util.Vector;

public class AFC_BusinessObjectImpl extends BusinessElementImpl {

    /**
     * Per-type layout: element tag, counts of member and vector slots, read-only flag, class names
     * and the tag-to-slot map.
     */
    private static class TypeInfo {
        public String tag;
        public int memberCount;
        public int vectorCount;
        public boolean readOnly;
        /**
         * Type names looked up by a tag's class index; entries start null until setClassElement
         * fills them.
         */
        public String[] classElements;
        /**
         * Maps a tag name to int[]{member slot, vector slot, class index}; a negative vector slot
         * or class index means none, since createBusinessElement tests each for >= 0.
         */
        public Hashtable elementsByTagName;
        
        public TypeInfo(String tag, int memberCount, int vectorCount, int classCount, boolean readOnly) {
            this.tag = tag;
            this.memberCount = memberCount;
            this.vectorCount = vectorCount;
            this.readOnly = readOnly;
            classElements = new String[classCount];
            elementsByTagName = new Hashtable();
        }
        
        public void registerTagNames(String tagName, int mem, int vec, int classIndex) {
            elementsByTagName.put(tagName, new int[] {mem, vec, classIndex});
        }
    }
    
    public AFC_BusinessObjectImpl(String type) {
        TypeInfo info = (TypeInfo)s_typeInfo.get(type);
        if (info == null)
            throw new RuntimeException("invalid type " + type);
            
        tag = info.tag;
        m_typeName = type;
        if (info.readOnly)
            makeNonSynchronizable();
        
        // With memberCount 0 nothing below runs, so no slot arrays, class names or tag map are
        // taken from the TypeInfo; vectorCount 0 alone skips only the vector array.
        if (info.memberCount != 0) {
            memberElements = new BusinessElementImpl[info.memberCount];
            if (info.vectorCount != 0)
                vectorElements = new Vector[info.vectorCount];
                
            // These are the TypeInfo's own objects, not copies, so a later setClassElement or
            // registerTagName for this type is seen by instances already built.
            classElements = info.classElements;
            elementsByTagName = info.elementsByTagName;
        }
    }
    
    public String getTypeName() {
        return m_typeName;
    }
    
    private String m_typeName;

    // class info
    private String[] classElements;
    /**
     * Type name to TypeInfo; static, so every instance reads the same registrations.
     */
    private static Hashtable s_typeInfo = new Hashtable();
    
    public static void setClassElement(String type, int elementIdx, String value) {
        TypeInfo info = (TypeInfo)s_typeInfo.get(type);
        if (info == null)
            throw new RuntimeException("invalid type " + type);

        // An index at or beyond classCount is ignored without an error; e.g. with classCount 2,
        // elementIdx 2 leaves the array unchanged.
        if (info.classElements != null && elementIdx < info.classElements.length)
            info.classElements[elementIdx] = value;
    }
    
    /**
     * Calling this again for the same type replaces its TypeInfo, so instances built afterwards
     * lose the earlier tag and class registrations while instances already built keep the old
     * ones.
     */
    public static void initializeTypeInfo(String type, String tag, int memberCount, int vectorCount, int classCount, boolean readOnly) {
        TypeInfo info = new TypeInfo(tag, memberCount, vectorCount, classCount, readOnly);
        s_typeInfo.put(type, info);
    }
    
    public static void registerTagName(String type, String tagName, int mem, int vec, int classIndex) {
        TypeInfo info = (TypeInfo)s_typeInfo.get(type);
        if (info == null)
            throw new RuntimeException("invalid type " + type);

        info.registerTagNames(tagName, mem, vec, classIndex);
    }

    /**
     * Looks the tag up as given and then in lower case, picks the class for the new child, files
     * it in its slot and appends it as a child; tags found in neither form become plain elements.
     */
    public BusinessElement createBusinessElement(String tagName) {
    
        BusinessElementImpl element;
        int[] info = (int[])elementsByTagName.get(tagName);
        if (info == null) 
            info = (int[])elementsByTagName.get(tagName.toLowerCase());

        if (info != null) {
            // Only a registered class name gives a typed child; an unregistered name throws
            // RuntimeException and a null name makes Hashtable.get throw NullPointerException, and
            // both are caught below into a plain element.
            if (info[2] >= 0) {
                String className = classElements[info[2]];
                try {
                    element = new AFC_BusinessObjectImpl(className);
                }
                catch (Exception ex) {
                    // dont know what class to use, make it a basic element
                    element = new BusinessElementImpl(tagName);
                }
            }
            else 
                // this element does not have a class attached, just leave it as a base element
                element = new BusinessElementImpl(tagName);

            // insert the element at the correct place and return it.
            if (info[1] >= 0) {
                // E.g. a tag mapped to {2, 0, -1}: its first occurrence creates vector 0 and is
                // also stored in memberElements[2]; later occurrences only append to vector 0.
                if (vectorElements[info[1]] == null)
                    vectorElements[info[1]] = new Vector();
                    
                vectorElements[info[1]].addElement(element);
                if (vectorElements[info[1]].size() == 1)
                    memberElements[info[0]] = element;
            }
            else
                memberElements[info[0]] = element;
            
            return (BusinessElement)appendChild(element);
        }

        // Tags missing from the map still become children but take no member or vector slot, so
        // the slot accessors never reach them.
        return (BusinessElement)appendChild(new BusinessElementImpl(tagName));

    }
    
    private void ensureNotNullVectorElement(int idx) {
        if (vectorElements[idx] == null)
            vectorElements[idx] = new Vector();
    }
    
    public boolean hasAttribute(String name) {
        if (getAttributeNode(name) == null) {
            return false;
        }
        return true;
    }

    public String attributeToPrimalVal(String name) {
        return attribute2String(name);
    }

    public void primalValToAttribute(String name, String value) {
        String2Attribute(name, value);
    }
    
    public boolean hasMember(int mem) {
        // mem must lie below the type's memberCount, or the array access throws
        // ArrayIndexOutOfBoundsException.
        if (memberElements[mem] == null) return false;
        return true;
    }
    
    public String getMemberElementPrimal(int mem) {
        return element2String(memberElements[mem]);
    }

    public AFC_BusinessObjectImpl getMemberElement(int mem) {
        if (memberElements[mem] == null) return null;
        // The cast throws ClassCastException when the slot holds a plain BusinessElementImpl, as
        // createBusinessElement stores for tags without a usable class.
        return (AFC_BusinessObjectImpl)memberElements[mem];
    }

    public void setMemberBusinessElementAt(int mem, AFC_BusinessObjectImpl serviceElem, int vec, int at) {
        ensureNotNullVectorElement(vec);
        // The element currently at index at is read first, so at must already exist; on a
        // just-created empty vector any at throws ArrayIndexOutOfBoundsException.
        setMemberBusinessElementAt(memberElements, mem, serviceElem, vectorElements[vec], at, (BusinessElementImpl)vectorElements[vec].elementAt(at));
    }

	public void setMemberBusinessElement(int mem, AFC_BusinessObjectImpl serviceElem) {
	    setMemberBusinessElement(memberElements, mem, serviceElem);
	}

	public void removeAllMemberBusinessElement(int mem, int vec) {
	    removeAllMemberBusinessElement(memberElements, mem, vectorElements[vec]);
	    // The slot is nulled after the helper runs, so sizeVectorElements then reports 0 and the
	    // next add creates a fresh vector.
	    vectorElements[vec] = null;
	}

	public void removeMemberBusinessElementAt(int mem, int vec, int atIdx, String vecName) {
	    // Unlike the add, insert and set paths, removals do not create a missing vector; they
	    // throw with vecName in the message instead.
	    if (vectorElements[vec] == null) {
	        throw new IndexOutOfBoundsException("Vector 'vectorElements["+vecName+"]' not present");
	    }
	    removeMemberBusinessElementAt(memberElements, mem, vectorElements[vec], atIdx);
	}

	public boolean removeMemberBusinessElement(int mem, AFC_BusinessObjectImpl serviceElem, int vec, String vecName) {
	    if (vectorElements[vec] == null)
	        throw new IndexOutOfBoundsException("Vector 'vectorElements["+vecName+"]' not present");
	    return removeMemberBusinessElement(memberElements, mem, serviceElem, vectorElements[vec]);
	}

    public AFC_BusinessObjectImpl getMemberElementReference(int mem) {
        if (memberElements[mem] == null) return null;
        return (AFC_BusinessObjectImpl)memberElements[mem].traverse();
    }

    public void setMemberBusinessElementAtPrimal(int mem, String NameValPair, String val, int vec, int at) {
        ensureNotNullVectorElement(vec);
        // The element already at index at is passed to String2Element as well as being replaced,
        // whereas the insert and add primal paths pass null.
        setMemberBusinessElementAt(memberElements, mem, String2Element(NameValPair, val, (BusinessElementImpl)vectorElements[vec].elementAt(at)), vectorElements[vec], at, (BusinessElementImpl)vectorElements[vec].elementAt(at));
    }

    public void setMemberBusinessElementAtReference(int mem, AFC_BusinessObjectImpl serviceElem, int vec, int at) {
        BusinessDocumentManager bom = getManager();
		if(bom == null) throw new RuntimeException("Parent BusinessObject must be in a BusinessObjectManager before associated child BusinessObjects can be added");

		// serviceElem receives this object's manager before createLinkedElement is called, and the
		// linked element, not serviceElem, goes into the slot; the other Reference methods keep
		// the same order.
		serviceElem.setManager(bom);
        ensureNotNullVectorElement(vec);
        setMemberBusinessElementAt(memberElements, mem, (BusinessElementImpl)serviceElem.createLinkedElement(), vectorElements[vec], at, (BusinessElementImpl)vectorElements[vec].elementAt(at));
    }

    public void setMemberBusinessElementReference(int mem, AFC_BusinessObjectImpl serviceElem) {
        BusinessDocumentManager bom = getManager();
		if(bom == null) throw new RuntimeException("Parent BusinessObject must be in a BusinessObjectManager before associated child BusinessObjects can be added");

		serviceElem.setManager(bom);
	    setMemberBusinessElement(memberElements, mem, (BusinessElementImpl)serviceElem.createLinkedElement());
	}

	public void insertMemberBusinessElementAtPrimal(int mem, String NameValPair, String val, int vec, int atIdx) {
        ensureNotNullVectorElement(vec);
	    insertMemberBusinessElementAt(memberElements, mem, String2Element(NameValPair, val, null), vectorElements[vec], atIdx);
	}

    public void addMemberBusinessElementReference(int mem, AFC_BusinessObjectImpl serviceElem, int vec) {
        BusinessDocumentManager bom = getManager();
		if(bom == null) throw new RuntimeException("Parent BusinessObject must be in a BusinessObjectManager before associated child BusinessObjects can be added");

		serviceElem.setManager(bom);
        ensureNotNullVectorElement(vec);
	    addMemberBusinessElement(memberElements, mem, (BusinessElementImpl)serviceElem.createLinkedElement(), vectorElements[vec]);
	}

	public void insertMemberBusinessElementAtReference(int mem, AFC_BusinessObjectImpl serviceElem, int vec, int atIdx) {
        BusinessDocumentManager bom = getManager();
		if(bom == null) throw new RuntimeException("Parent BusinessObject must be in a BusinessObjectManager before associated child BusinessObjects can be added");

		serviceElem.setManager(bom);
        ensureNotNullVectorElement(vec);
	    insertMemberBusinessElementAt(memberElements, mem, (BusinessElementImpl)serviceElem.createLinkedElement(), vectorElements[vec], atIdx);
	}

    public AFC_BusinessObjectImpl vectorElementsAtReference(int vec, int idx) {
        if (vectorElements[vec] == null) return null;
        // Returns null when the vector slot was never created; otherwise idx must be a valid
        // index, and the entry there is followed through traverse.
        return (AFC_BusinessObjectImpl)((BusinessElementImpl)vectorElements[vec].elementAt(idx)).traverse();
    }

    public void addMemberBusinessElement(int mem, AFC_BusinessObjectImpl serviceElem, int vec) {
        ensureNotNullVectorElement(vec);
	    addMemberBusinessElement(memberElements, mem, serviceElem, vectorElements[vec]);
	}

    public int sizeVectorElements(int vec) {
        // Reports 0 for a vector slot never created, without creating it.
        if (vectorElements[vec] == null) return 0;
        return vectorElements[vec].size();
    }

    public void addMemberBusinessElementPrimal(int mem, String NameValPair, String val, int vec) {
        ensureNotNullVectorElement(vec);
	    addMemberBusinessElement(memberElements, mem, String2Element(NameValPair, val, null), vectorElements[vec]);
	}

    public void setMemberBusinessElementPrimal(int mem, String NameValPair, String val) {
	    setMemberBusinessElement(memberElements, mem, String2Element(NameValPair, val, memberElements[mem]));
	}

	public void insertMemberBusinessElementAt(int mem, AFC_BusinessObjectImpl serviceElem, int vec, int atIdx) {
        ensureNotNullVectorElement(vec);
	    insertMemberBusinessElementAt(memberElements, mem, serviceElem, vectorElements[vec], atIdx);
	}

    public AFC_BusinessObjectImpl vectorElementsAt(int vec, int idx) {
        if (vectorElements[vec] == null) return null;
        return (AFC_BusinessObjectImpl)vectorElements[vec].elementAt(idx);
    }

    public String vectorElementsAtPrimal(int vec, int idx) {
        BusinessElementImpl el = null;
        if (vectorElements[vec] != null) el = (BusinessElementImpl)vectorElements[vec].elementAt(idx);
        return element2String(el);
    }
    
}
