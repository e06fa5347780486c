package com.valmeren.co.dom;

import com.valmeren.co.Update;

/**
 * An implementation of an {@link Update}: a data set tagged <code>update</code>.
 */
public class UpdateImpl extends DataSetImpl implements Update
{
	/**
	 * Constructor.
	 */
	public UpdateImpl()
	{
		super(UPDATE_TAG);
	}
}
