/*
 * Maps tag names to implementation class names and turns retrieved data into
 * AFC_BusinessObjectImpl objects. registerBusinessObject fills tagsToInterfaces, and both
 * createBusinessElement and isBusinessObjectRegistered read it. The two retrieve methods pass a
 * Constructor to retrieveData, remove every tuple from the returned DataSet and keep the business
 * objects whose tag matches the expected name. Objects added or created here have this manager set
 * on them.
 */
package com.garrarix.b3impl.boi1;

import com.valmeren.bdf.BusApplicationException;
import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Constructor;
import com.valmeren.co.DataSet;
import com.valmeren.co.Tuple;
import com.valmeren.co.dom.BusinessElementImpl;
import com.valmeren.co.dom.ContentInfoCoImpl;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

import java.util.Vector;

public class AFC_BusinessObjectManagerImpl extends BusinessDocumentManager {
	/**
	 * seeting the lisence content to the BusinessObjectManager
	 * @param sContent 
	 */
	 
	void setContentLicense(String sContent){
		ContentInfoCoImpl imp = new ContentInfoCoImpl(sContent);
		super.setContentInfo(imp);
	}

	public boolean isBusinessObjectRegistered(String tag){

		
		// Only an exact key matches here, with no lower-case fallback as in createBusinessElement.
		return this.tagsToInterfaces.containsKey(tag);

	}
        public  AFC_BusinessObjectManagerImpl() throws BusException{
            super();
        }
         public  void add(AFC_BusinessObjectImpl bo) {
		// Only synchronizable objects are accepted. The manager is set before the object is handed
		// to the base class.
		if (!bo.isSynchronizable())
			throw (new RuntimeException("Cannot add a readonly Business Object")); 
		bo.setManager(this);
		super.add(bo);
	}
        
        /*return an arrya of AFC_BusinessObject Impl*/
     public  AFC_BusinessObjectImpl[] retrieveDataBusinessObjects(Constructor co, String expectedResultTagName) throws BusException, BusApplicationException {

            DataSet ds = retrieveData(co);

            Tuple elementType = ds.getFirstTuple();
            Tuple temp = null;
            Vector results = new Vector();
            while (elementType != null) {
                // The next tuple is read before the current one is removed, so the walk can
                // continue after removal.
                temp = elementType.getNextTuple();
                try {
                    ds.removeTuple(elementType);
                    // A tuple whose original is not an AFC_BusinessObjectImpl fails this cast and
                    // is skipped, but it has already been removed.
                    AFC_BusinessObjectImpl bo = (AFC_BusinessObjectImpl) elementType.getOriginal();

                    if (bo.getTagName().equals(expectedResultTagName)) {
                        results.addElement(bo);
                    }

                } catch (ClassCastException e) {
                    // tuples that are no business objects are skipped
                }
                elementType = temp;
            }
            // Three tuples with two matching tags give an array of length 2; no match gives an
            // empty array rather than null.
            AFC_BusinessObjectImpl[] vec = new AFC_BusinessObjectImpl[results.size()];
            results.copyInto(vec);
            return vec;
        
        }
        
        /*Return single AFC_BusinessObject*/
        
         public  AFC_BusinessObjectImpl retrieveDataBusinessObject(Constructor co, String expectedResultTagName) throws BusException, BusApplicationException {

            DataSet ds = retrieveData(co);

            Tuple elementType = ds.getFirstTuple();
            Tuple temp = null;
            AFC_BusinessObjectImpl result = null;
            while (elementType != null) {
                temp = elementType.getNextTuple();
                try {
                    ds.removeTuple(elementType);
                    AFC_BusinessObjectImpl bo = (AFC_BusinessObjectImpl) elementType.getOriginal();

                    // Only the first match is kept, yet every tuple is still removed; null is
                    // returned when nothing matches.
                    if ((result == null) && (bo.getTagName().equals(expectedResultTagName))) {
                        result = bo;
                    }

                } catch (ClassCastException e) {
                    // tuples that are no business objects are skipped
                }
                elementType = temp;
            }
            return result;
        }
         
    public BusinessElement createBusinessElement(String tagName) {
			
        String className = (String) tagsToInterfaces.get(tagName);


        if (className == null) {
            if ((Log.MASK & Log.BDF) == Log.BDF) {
                Log.message("Try to map lower case tag name: " + tagName.toLowerCase());
            }
            // For example, "Order" with only "order" registered resolves through this second
            // lookup.
            className = (String) tagsToInterfaces.get(tagName.toLowerCase());
        }

        BusinessElement ret = null;

        if (className == null) {
            if ((Log.MASK & Log.BDF) == Log.BDF) {
                Log.message("Using busdocfactory to create business element for name: " + tagName);
            }
		
            // An unmapped tag gets a generic element instead of a business object.
            ret = new BusinessElementImpl(tagName); 
        } else {
            try {
                ret = new AFC_BusinessObjectImpl(className);
            } catch (Exception e) {
                // If the mapped class cannot be built, the same generic element is used instead.
                ret = new BusinessElementImpl(tagName); 
            }

        }

        // Whichever branch ran, the returned element always has this manager set.
        ret.setManager(this);
        return ret;
    } 
    public void registerBusinessObject(String tagName, String className) {
        if (((Log.MASK & Log.BDF) == Log.BDF) || ((Log.MASK & Log.REGISTRY) == Log.REGISTRY)) {
            Log.message("" + this + " registers " + className + " for tag " + tagName);
        }

        // Registering the same tag again replaces its earlier class name.
        tagsToInterfaces.put(tagName, className);
    }
}
