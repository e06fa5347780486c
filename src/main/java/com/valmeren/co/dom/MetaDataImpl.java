package com.valmeren.co.dom;

import com.valmeren.co.MetaData;

/**
 * An implementation of {@link MetaData}.
 */
public class MetaDataImpl extends CommunicationObjectImpl implements MetaData
{
	/**
	 * Constructor.
	 */
	public MetaDataImpl()
	{
		super(METADATA_TAG);
	}
}
