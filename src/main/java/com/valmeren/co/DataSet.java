package com.valmeren.co;

/**
 * The answer on a constructor: tuples, optionally with the metadata and the request they answer.
 */
public interface DataSet extends CommunicationObject {

	public static final String DATASET_TAG = "dataset";

	public void addTuple(Tuple tuple);

	public Tuple getFirstTuple();

	public void removeTuple(Tuple tuple);

	public void setMetaData(MetaData metaData);

	public MetaData getMetaData();

	public void setRequest(Constructor constructor);

	public Constructor getRequest();

}
