package com.garrarix.b3impl.boi1;

import com.valmeren.co.dom.BaanSQLQueryImpl;

public class AFC_BaanSQLQuery extends BaanSQLQueryImpl{

	public AFC_BaanSQLQuery(){
	}	
	
	/**
	 * Creates the root of a layout structure as a child of this BaanSQLQuery, <BR>
	 * represented by an AFC_Layout.<BR>
	 * A previously instantiated root layout structure will be removed.
	 * @return the root of the newly instantiated layout structure.
	 */
	public AFC_Layout createRootLayout(){
		// Removing any earlier root first keeps at most one root layout among this query's
		// children.
		if (layout != null) this.removeChild(layout);
		layout = new AFC_Layout();
		return (AFC_Layout)appendChild(layout);   
	}  
    public void appendConstructorAdapt(AFC_BaanSQLQuery bc){
        super.appendConstructor(bc);
    }	  
    
}
