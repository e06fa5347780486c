/*
 * Runs one business-object-manager operation described by an XML input document and records the
 * outcome as a second XML document. processInput loads and initializes the manager class named in
 * the input, then dispatches on the method name to synchronize, addShowOrList (names starting with
 * "add") or invokeMethod. Those paths turn XML into parameter values or business objects through
 * fillParametersFromXml, fillObjectFromXml, memberFromXml and multiMemberFromXml, all driven by
 * member metadata. Results are written back by retrieveValuesFromObject under a TestOutput element
 * that also carries Tester and TimeTaken. The manager, method name, elapsed seconds and last tag
 * read are shared fields, so the constructor must run first, then processInput, and only then
 * getDocument.
 */
package com.garrarix.owimpl.test;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BoiSynchronizationException;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.IExceptionDescriptor;
import com.garrarix.b3.boi1.ISynchronizationExceptionDescriptor;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.dt.TransactionScope;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IIteratorMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalMemberMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.b3.boi1.metadata.MetadataUtil;
import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;
import com.valmeren.xml.dom.DocumentImpl;
import com.valmeren.xml.util.DOMWriter;

import java.lang.reflect.InvocationTargetException;

///////////////////// INTERNALLY USED CLASS //////////////////////////////
class InputProcessor
{
	/**
	 * m_inputDocument is the request read by processInput; m_outputDocument stays empty until a
	 * dispatch path appends its TestOutput element.
	 */
	private Document m_inputDocument, m_outputDocument;
	/**
	 * Fully qualified class name from the ManagerName element, loaded by reflection.
	 */
	private String m_managerName;
	/**
	 * Read from the Method element; it selects the dispatch path and is matched by exact name
	 * against the manager's method metadata.
	 */
	private String m_methodName;
	/**
	 * Created in processInput and used by every later step; each exit path closes it.
	 */
	private BusinessObjectManager m_managerObject;
	/**
	 * Name of the last primal-member element read into an object; synchronize puts it in its error
	 * text when the failing exception has no message, and it starts empty so no tag is named
	 * before any read.
	 */
	private String m_erroneousTag="";
	/**
	 * Seconds, derived from millisecond differences divided by 1000, e.g. 1250 ms is stored as
	 * 1.25.
	 */
	private double m_timeElapsed;

	/**
	 * Fills paramValues slot by slot in paramsMetadata order, each value taken from the element
	 * under rootNode named after the parameter; primal values stay strings because the caller
	 * passes them to invokeWithStrings. paramValues must be at least as long as paramsMetadata.
	 */
	private void fillParametersFromXml(Object[] paramValues, IParameterMetadata[] paramsMetadata, Node rootNode) throws Exception
	{
		for (int paramsCount=0; paramsCount < paramsMetadata.length; paramsCount++)
		{
			IParameterMetadata paramMetadata = paramsMetadata[paramsCount];
			if (paramMetadata.getType() instanceof IPrimalObjectMetadata)
			{
				// an xml node parameter is passed as the serialized first child element
				if (paramMetadata.getType().getTypeName().equals("org.w3c.dom.Node"))
				{
					// Only the first element with the parameter's name is used, and a missing one
					// aborts the call with a message naming the parameter.
					NodeList nodeList = XMLReader.getNode(rootNode,paramMetadata.getName());
					Node theNode = nodeList.item(0);
					if (theNode == null)
						throw new Exception("Parameter " + paramMetadata.getName() + " not found");
					String nodeString = new String();
					Node xmlNodeChild = theNode.getFirstChild();

					// Text, comment and whitespace nodes ahead of the first element child are
					// skipped; with no element child the parameter becomes the empty string.
					while (xmlNodeChild!=null && xmlNodeChild.getNodeType()!=Node.ELEMENT_NODE)
					{
						xmlNodeChild = xmlNodeChild.getNextSibling();
					}// while

					if (xmlNodeChild != null)
						nodeString = new DOMWriter(xmlNodeChild).toString();
					else
						nodeString = "";

					paramValues[paramsCount]= nodeString;
				} // if ...
				else
					paramValues[paramsCount]= XMLReader.getNodeValue(rootNode, paramMetadata.getName());
			} // if
			else //if complex datatype
			{
				// Complex parameter: a new instance of the declared type is filled recursively
				// from the first element carrying the parameter's name.
				Node firstNode = XMLReader.getNode(rootNode, paramMetadata.getName()).item(0);
				paramValues[paramsCount]= (BusinessObject) ((IBusinessObjectMetadata)paramMetadata.getType()).newInstance();
				fillObjectFromXml((BusinessObject)paramValues[paramsCount], (IBusinessObjectMetadata)paramMetadata.getType(), firstNode);
			} // else
		} // for
	}// fillParametersFromXml


	/**
	 * Sets the members described by the metadata from theNode: attributes come from theNode's XML
	 * attributes, other members from child elements named after the member. A member with no
	 * matching attribute or element keeps whatever the new instance gave it.
	 */
	private void fillObjectFromXml(BusinessObject theBusinessObject, IBusinessObjectMetadata businessObjectMetadata, Node theNode) throws Exception
	{
		IMemberMetadata[] memberMetadata=businessObjectMetadata.getMembers();
		for (int i=0; i<memberMetadata.length; i++)
		{
			if (memberMetadata[i].isAttribute()) //if attribute
			{
				Object value = null;
				String stringValue = XMLReader.getAttributeValue(theNode, memberMetadata[i].getName());
				IPrimalMemberMetadata primMemberMetadata=(IPrimalMemberMetadata)memberMetadata[i];
				// A missing attribute yields null, and the member is then left unset.
				if(stringValue != null)
				primMemberMetadata.setValueFromString(theBusinessObject,stringValue);
			}
			else
			{
				NodeList theNodes;
				int numberNodes;

				theNodes = XMLReader.getNode(theNode,memberMetadata[i].getName());
				// A member with no element of its name is skipped rather than cleared.
				if((theNodes==null) || (theNodes.getLength()==0))
					continue;

				numberNodes = theNodes.getLength();

				// A single-valued member is read from the first matching element; otherwise
				// theNode and the count go to multiMemberFromXml, e.g. three Phone children of a
				// multi-valued Phone member give numberNodes 3.
				if(memberMetadata[i].getCardinalityMax()==1)
				{
					Node child = theNodes.item(0);
					memberFromXml(theBusinessObject,memberMetadata[i],child);
				}
				else
				multiMemberFromXml(theBusinessObject,memberMetadata[i],theNode,numberNodes);
			} // else
		} // for
	} // fillObjectFromXml

	/**
	 * Sets one member from currentChildNode, the first element named after it; primal values are
	 * looked up again from its parent, so the lookup sees every sibling with the same name.
	 */
	private void memberFromXml(BusinessObject object, IMemberMetadata memberMetadata, Node currentChildNode) throws Exception
	{
		String stringValue;
		if (memberMetadata.getType() instanceof IPrimalObjectMetadata)
		{
			IPrimalMemberMetadata primalMemberMetadata=(IPrimalMemberMetadata)memberMetadata;

			if (memberMetadata.getType().getTypeName().equals("org.w3c.dom.Node"))
				{
					NodeList nodeList;
					// Single Node-typed member: the first same-named element under the parent has
					// its first element child serialized, or "" when there is none.
					if(memberMetadata.getCardinalityMax()==1)
					{
						stringValue = new String();
						nodeList=XMLReader.getNode(currentChildNode.getParentNode(),memberMetadata.getName());
						Node theNode = nodeList.item(0);
						Node xmlNodeChild = theNode.getFirstChild();
						while (xmlNodeChild != null && xmlNodeChild.getNodeType()!=Node.ELEMENT_NODE)
							xmlNodeChild = xmlNodeChild.getNextSibling();

						if (xmlNodeChild != null)
							stringValue = new DOMWriter(xmlNodeChild).toString();
						else
							stringValue = "";
						primalMemberMetadata.setValueFromString(object,stringValue);
						return;
					}
					else
					{
						// Multi-valued Node-typed member: one serialized string per same-named
						// element, in document order.
						String[] nodeStringList;
						nodeList = XMLReader.getNode(currentChildNode.getParentNode(), memberMetadata.getName());
						nodeStringList = new String[nodeList.getLength()];
						for(int noOfNodes=0; noOfNodes<nodeList.getLength(); noOfNodes++)
						{
							Node theNode = nodeList.item(noOfNodes);
							Node xmlNodeChild = theNode.getFirstChild();
							stringValue = new String();

							while (xmlNodeChild != null && xmlNodeChild.getNodeType()!=Node.ELEMENT_NODE)
							{
								xmlNodeChild = xmlNodeChild.getNextSibling();
							}
							if (xmlNodeChild != null)
								stringValue = new DOMWriter(xmlNodeChild).toString();
							else
								stringValue = "";
							nodeStringList[noOfNodes] = stringValue;
						}
						primalMemberMetadata.setValueFromString(object,nodeStringList);
						return ;
					}
				}
			// Other primal values are read by element name from the parent, and the name is kept
			// in m_erroneousTag so a later synchronization error can point at it.
			stringValue = XMLReader.getNodeValue(currentChildNode.getParentNode(),currentChildNode.getNodeName());
			m_erroneousTag = currentChildNode.getNodeName();
			if(memberMetadata.getCardinalityMax() == 1)
			{
				IPrimalObjectMetadata objectMetadata = (IPrimalObjectMetadata)primalMemberMetadata.getType();
				primalMemberMetadata.setValueFromString(object,stringValue);
				return ;
			}
			else
			{
				// Multi-valued primal member: the values of all same-named siblings are set as one
				// array.
				String[] temp=XMLReader.getNodeValues(currentChildNode.getParentNode(),currentChildNode.getNodeName());
				primalMemberMetadata.setValueFromString(object,temp);
				return ;
			}
		}
		// Complex member: a new instance is attached to the parent object before it is filled, so
		// the filling acts on the object the parent already holds; a multi-valued member gets a
		// one-element array around it.
		BusinessObject[] subComplexObjects={null};
		subComplexObjects[0] = (BusinessObject)((IBusinessObjectMetadata)memberMetadata.getType()).newInstance();
		if(memberMetadata.getCardinalityMax() == 1)
		memberMetadata.setValue(object, subComplexObjects[0]);
		else
		memberMetadata.setValue(object, subComplexObjects);
		// The type's metadata is fetched by name and the new object is filled recursively from the
		// same element.
		IBusinessObjectMetadata objectMetadata = MetadataUtil.getBusinessObjectMetadata((memberMetadata.getType()).getTypeName());
		fillObjectFromXml(subComplexObjects[0], objectMetadata, currentChildNode);
	}

	/**
	 * Sets a multi-valued member from the numAttributes elements named after it under
	 * currentChildNode, which fillObjectFromXml passes as the parent element; numAttributes is the
	 * count it found, which keeps nodeList.item in range.
	 */
	private void multiMemberFromXml(BusinessObject object,IMemberMetadata memberMetadata,Node currentChildNode,int numAttributes) throws Exception
	{
		String stringValue = null;
		NodeList nodeList;
		Object value = null;
		if (memberMetadata.getType() instanceof IPrimalObjectMetadata)
		{
			// For Node-typed values each element's first element child is serialized, and an
			// element without one contributes "".
			String[] nodeStringList = new String[numAttributes];
			if (memberMetadata.getType().getTypeName().equals("org.w3c.dom.Node"))
			{
				nodeList = XMLReader.getNode(currentChildNode, memberMetadata.getName());
				for(int noOfNodes=0; noOfNodes<numAttributes; noOfNodes++)
				{
					Node theNode = nodeList.item(noOfNodes);
					Node xmlNodeChild = theNode.getFirstChild();
					stringValue = new String();

					while (xmlNodeChild != null && xmlNodeChild.getNodeType()!=Node.ELEMENT_NODE)
					{
						xmlNodeChild = xmlNodeChild.getNextSibling();
					} // while

					if (xmlNodeChild != null)
						stringValue = new DOMWriter(xmlNodeChild).toString();
					else
						stringValue = "";
					nodeStringList[noOfNodes] = stringValue;
				} // for ...
			}
			else
			{
				stringValue = currentChildNode.getNodeName();
				NodeList childNodesList = currentChildNode.getChildNodes();
				Node childNode = null;
				childNode = childNodesList.item(0);
				stringValue = childNode.getNodeValue();
				stringValue = childNode.getNodeName();
				// For other primal types the array sized above is replaced by the values
				// getNodeValues reads from all matching children, and m_erroneousTag then holds
				// the parent's name.
				String [] temp = XMLReader.getNodeValues(currentChildNode,memberMetadata.getName());
				nodeStringList = temp;
				m_erroneousTag = currentChildNode.getNodeName();
			}
			((IPrimalMemberMetadata)memberMetadata).setValueFromString(object,nodeStringList);
			return ;
		}
		// Complex members are built in two passes: every instance is created and the array is set
		// on the parent first, then instance i is filled recursively from matching element i.
		BusinessObject[] subComplexObject = new BusinessObject[numAttributes];
		nodeList = XMLReader.getNode(currentChildNode, memberMetadata.getName());
		for(int noOfNodes=0; noOfNodes<numAttributes; noOfNodes++)
		{
			Node theNode = nodeList.item(noOfNodes);
			subComplexObject[noOfNodes] = (BusinessObject)((IBusinessObjectMetadata)memberMetadata.getType()).newInstance();
		}
		memberMetadata.setValue(object, subComplexObject);
		for (int noOfNodes=0; noOfNodes<numAttributes; noOfNodes++)
		{
			Node theNode = nodeList.item(noOfNodes);
			IBusinessObjectMetadata objectMetadata=MetadataUtil.getBusinessObjectMetadata((memberMetadata.getType()).getTypeName());
			fillObjectFromXml(subComplexObject[noOfNodes],objectMetadata,theNode);
		}
		return ;
	}

	/**
	 * Invokes the first method in metadata order whose name equals m_methodName, with parameters
	 * from the given Parameters element, and appends TestOutput with Tester, TimeTaken and the
	 * returned objects to m_outputDocument. An unknown name throws before any parameter is read.
	 */
	boolean invokeMethod(Node parameters) throws Exception
	{
		IMethodMetadata methodMetadata = null;
		boolean methodExists = false;
		Document output = new DocumentImpl();

		IMethodMetadata[] methodsMetadata = MetadataUtil.getManagerMetadata(m_managerObject.getClass().getName()).getMethods();;
		for (int noOfMethods=0; noOfMethods<methodsMetadata.length; noOfMethods++)
		{
			if(methodsMetadata[noOfMethods].getName().equals(m_methodName))
			{
				methodMetadata = methodsMetadata[noOfMethods];
				methodExists = true;
				break;
			}
		}

		if (methodExists == false)
			throw new Exception( "method "+m_methodName+" not supported by the BOI");

		IParameterMetadata[] paramsMetadata = methodMetadata.getParameters();
		Object[] paramValues = new Object[paramsMetadata.length];

		try
		{
			Node testOutputNode = output.createElement("TestOutput");
			Node testerNode = output.createElement("Tester");
			// Tester holds the JVM's user.name system property.
			testerNode.appendChild(output.createTextNode(System.getProperty("user.name")));
			testOutputNode.appendChild(testerNode);

			fillParametersFromXml(paramValues, paramsMetadata, parameters);
			Object fooBusinessObject = null;
			double startTime=0.0 , endTime=0.0;
			// Only the call itself is timed, not the parameter filling, e.g. 40 ms gives 0.04.
			startTime = System.currentTimeMillis();
			Object outputObject = methodMetadata.invokeWithStrings(m_managerObject, paramValues);
			endTime=System.currentTimeMillis();
			m_timeElapsed = (endTime-startTime) / (double)1000;
			// TimeTaken is appended now to keep its place ahead of the results, but gets its text
			// only at the end so iterator fetch times are included.
			Node timeTakenElement = output.createElement("TimeTaken");
			testOutputNode.appendChild(timeTakenElement);
			IParameterMetadata returnParameterMetadata=methodMetadata.getReturnType();
			m_outputDocument.appendChild(testOutputNode);
			// A business-object return becomes one element; an iterator return adds one element
			// per item, each nextElement call timed and added; any other return type writes
			// nothing beyond Tester and TimeTaken.
			if(returnParameterMetadata.getType() instanceof IBusinessObjectMetadata)
			{
				retrieveValuesFromObject((BusinessObject)outputObject, testOutputNode);
			} else if (returnParameterMetadata.getType() instanceof IIteratorMetadata)
			  {
				BusinessObject businessObject = null;
				Iterator iterator = (Iterator)outputObject;
				while(iterator.hasMoreElements())
				{
					double startTimeForElement=0.0, endTimeForElement =0.0;
					startTimeForElement = System.currentTimeMillis();
					businessObject=(BusinessObject)iterator.nextElement();
					endTimeForElement = System.currentTimeMillis();
					m_timeElapsed += (endTimeForElement-startTimeForElement)/1000;
					retrieveValuesFromObject(businessObject,testOutputNode);
				}
			   }// else if
			timeTakenElement.appendChild(output.createTextNode(String.valueOf(m_timeElapsed)));
		}
		catch (IllegalArgumentException illegalArgumentException)
		{
			// The text is prefixed with "Illegal argument", falling back to the class name when
			// the message is blank.
			String exceptionString = illegalArgumentException.getLocalizedMessage();
			if ((exceptionString == null) || (exceptionString.trim().equals("")))
				exceptionString = "IllegalArgumentException";
			m_managerObject.close();
			throw new Exception( "Illegal argument "+ exceptionString);
		}
		catch (InvocationTargetException invocationTargetException)
		{
			String exceptionString=null;
			// For a failure inside the invoked method, the reported text is the underlying
			// exception's toString rather than the reflection wrapper's.
			exceptionString = invocationTargetException.getTargetException().toString();
			if ( exceptionString == null || exceptionString.trim().equals("") )
				exceptionString = "InvocationTargetException";
			m_managerObject.close();
			throw new Exception(exceptionString);
		}
		catch (Exception unknownException)
		{
			// Every other failure, including a missing parameter element, is rethrown with its
			// message, or "Record Not Found" when that is blank; each catch closes the manager
			// before rethrowing.
			String exceptionString = unknownException.getMessage();
			if ( exceptionString == null || exceptionString.trim().equals("") )
				exceptionString="Record Not Found";
			m_managerObject.close();
			throw new Exception(exceptionString);
		}
		m_managerObject.close();
		return true;
	}

	/**
	 * Loads the manager named in ManagerName through its no-argument constructor, initializes it
	 * with ComponentName, then routes on Method and returns the routed method's result; failures
	 * surface as an Exception with a readable message.
	 */
	boolean processInput() throws Exception
	{
		m_managerName=XMLReader.getTextNodeValue(m_inputDocument,"ManagerName");
		// instantiate the BOI manager
		try
		{
			// The class needs an accessible no-argument constructor and must implement
			// BusinessObjectManager, or the cast fails.
			m_managerObject=(BusinessObjectManager)Class.forName(m_managerName).newInstance();
		}
		catch(ClassNotFoundException classNotFoundException)
		{
			throw new Exception("BOI Manager Class not found in CLASSPATH");
		}
		catch(InstantiationException instantiationException)
		{
			throw new Exception("class could not be instantiated");
		}

		// initialize the BOI manager, report any exception
		try
		{
			String componentName=XMLReader.getTextNodeValue(m_inputDocument,"ComponentName");
			m_managerObject.initialize(componentName);
		}
		catch(BoiException boiException)
		{
			// toString is used so the exception's class name appears along with its message.
			throw new Exception(boiException.toString());
		}
		// The manager is closed on every way out, also when the input or the call fails (a second
		// close does nothing); an open manager keeps its connection, and the tool, running.
		try
		{
			m_methodName=XMLReader.getTextNodeValue(m_inputDocument,"Method");
			NodeList parameterList=XMLReader.getNode(m_inputDocument.getDocumentElement(), "Parameters");
			if(parameterList == null)
				throw new Exception ("No Parameters Found");
			// Only the first Parameters element reaches synchronize and invokeMethod; the add
			// paths get the whole list, so each Parameters element becomes one call.
			Node parameter = parameterList.item(0);

			if(m_methodName.equals("synchronize"))
			{
				Node synchParameters=parameter;
				return (synchronize(synchParameters));
			}
			else if(m_methodName.equals("addShow") || m_methodName.equals("addList"))
				return (addShowOrList(parameterList));
			else if(( m_methodName.length() < 3 ? false : m_methodName.trim().substring(0,3).equals("add")))
				return (addShowOrList(parameterList));
			else
				return invokeMethod(parameter);
		}
		finally
		{
			m_managerObject.close();
		}
	}

	/**
	 * Keeps the input and creates an empty output document for the dispatch paths to fill.
	 */
	InputProcessor(Document inputDocument)
	{
		m_inputDocument=inputDocument;
		m_outputDocument=new DocumentImpl();
	}

	/**
	 * Returns the document built by processInput; it has a TestOutput element only after a
	 * successful path.
	 */
	Document getDocument()
	{
		return m_outputDocument;
	}

	/**
	 * Finds the metadata for the object inside an Old or New element: the first element child's
	 * name is matched against each managed object's XML data type, then against the names of
	 * complex members of the managed objects. Through tupleNode[0] it hands that element back to
	 * the caller, which fills the object from it.
	 */
	private IBusinessObjectMetadata getObjectType(NodeList oldOrNew,IBusinessObjectMetadata[] businessObjectsMetadata,String nodePath,Node[] tupleNode) throws Exception
	{
		IBusinessObjectMetadata sourceMetadata=null;
		NodeList oneOldorNew=oldOrNew;
		Node actualTuple=oneOldorNew.item(0); // get the Old,New, Parameters tag
		NodeList oldOrNewNodeList=actualTuple.getChildNodes(); // get the Object under the Old or new or parameter nodes
		// Each visited child is stored in tupleNode[0], so after the loop it holds the first
		// element child, or the last child when none is an element.
		for(int i=0;i<oldOrNewNodeList.getLength();i++)
		{
			Node business=oldOrNewNodeList.item(i); // get the child of Old or New or parameters tag.. the complex object
			tupleNode[0]=business;
			if (business.getNodeType() == Node.ELEMENT_NODE)
			{
				// Assigning nodePath changes only this local copy; the caller's value stays empty.
				nodePath=business.getNodeName();  // ..store the name of the object
				break;
			}
		}
		for(int i=0; i<businessObjectsMetadata.length;i++) // for loop to get the object for the name found above
		{
			String objectName=businessObjectsMetadata[i].getTypeName();
			// With no element child, nodePath is still the caller's empty literal and the input is
			// rejected; the check runs only inside the loop, so with no managed objects nothing is
			// thrown.
			if (nodePath == "")
				throw new Exception ("Malformed input document");

			if(businessObjectsMetadata[i].getXmlDataType().equals(nodePath))
				{
					sourceMetadata=businessObjectsMetadata[i];
					return sourceMetadata;
				}
		}
		// If the object is not found then search through the members and check their names against nodePath
		for(int i=0; i<businessObjectsMetadata.length;i++)
		{
			IMemberMetadata[] member=businessObjectsMetadata[i].getMembers();
			for(int j=0;j<member.length;j++)
			{
				// Only the direct members of each managed object are checked, and the first match
				// in metadata order wins.
				sourceMetadata=getRecursiveObjectType(member[j],nodePath);
				if(sourceMetadata!= null)
					return sourceMetadata;
			}
		}
		// Null when nothing matches; synchronize reports that as an object not managed by the
		// manager.
		return sourceMetadata;
	}

	/**
	 * Writes theBusinessObject as an element named after its type's XML data type under oldOrNew2,
	 * with primal members as attributes or child elements and complex members as nested elements
	 * through recursion. Metadata comes from the runtime class, so a subclass is written with its
	 * own members.
	 */
	private void retrieveValuesFromObject(BusinessObject theBusinessObject,Node oldOrNew2) throws Exception
	{
		Document doc = new DocumentImpl();
		String stringnodeValue = "";
		String[] nodesValue = null;
		Node child;

		IBusinessObjectMetadata sourceMetadata = MetadataUtil.getBusinessObjectMetadata(theBusinessObject.getClass().getName());
		Element subElement = doc.createElement(sourceMetadata.getXmlDataType());
		oldOrNew2.appendChild(subElement);
		IMemberMetadata[]  member = sourceMetadata.getMembers();  // gets the members of the complex datatype
		for(int j=0; j<member.length; j++)
		{
			Object value;
			if(member[j].getType() instanceof IPrimalObjectMetadata) //if it is a primitive datatype
			{
				value = null;
				IPrimalObjectMetadata priPrimaryMetadata = (IPrimalObjectMetadata )member[j].getType();
				if (member[j].getCardinalityMax()==1)
				{
					// dateTime, xml.node and bin.base64 values are converted by getValueToString;
					// other types use the raw value's toString, and a null value leaves the string
					// empty.
					if (!(priPrimaryMetadata.getXmlDataType().equals("dateTime") || priPrimaryMetadata.getXmlDataType().equals("xml.node") || priPrimaryMetadata.getXmlDataType().equals("bin.base64")))
					{
						value = member[j].getValue(theBusinessObject);
						if(value!= null)
							stringnodeValue=value.toString();
					}
					else
						stringnodeValue = (String)((IPrimalMemberMetadata)member[j]).getValueToString(theBusinessObject);
				}
				else
					nodesValue = (String[])((IPrimalMemberMetadata)member[j]).getValueToString(theBusinessObject);
				// An attribute is written only when a raw value was read and is non-null.
				if(member[j].isAttribute() && value!= null) //if attribute
				subElement.setAttribute(member[j].getName(),stringnodeValue);
				else if (stringnodeValue != null && !stringnodeValue.equals("") && member[j].getCardinalityMax() == 1 )
				{
					child=doc.createElement(member[j].getName());
					if(member[j].getType().getTypeName().equalsIgnoreCase("org.w3c.dom.Node"))
					{
						Document temp = Converter.stringToDocument(stringnodeValue);
						child.appendChild(temp.getDocumentElement());
					}
					else
					child.appendChild(doc.createTextNode(stringnodeValue));
					subElement.appendChild(child);
				} // else if ...
				else if (nodesValue != null && member[j].getCardinalityMax() != 1)
				{
					if(member[j].getType().getTypeName().equalsIgnoreCase("org.w3c.dom.Node"))
					{
						for(int k=0; k<=nodesValue.length-1; k++)
						{
							child=doc.createElement(member[j].getName());
							Document temp = Converter.stringToDocument(nodesValue[k]);
							child.appendChild(temp.getDocumentElement());
							subElement.appendChild(child);
						} // for
					} // if ...
					else
					{
						for(int k=0; k<=nodesValue.length-1;k++)
						{
							child=doc.createElement(member[j].getName());
							child.appendChild(doc.createTextNode(nodesValue[k]));
							subElement.appendChild(child);
						} // for
					} // else ...
				}
			}
			else
			{
				// Complex members recurse with subElement as parent; a null object or null array
				// writes nothing.
				if( member[j].getCardinalityMax()== 1)
				{
					BusinessObject businessObject =(BusinessObject) member[j].getValue(theBusinessObject);
					if(businessObject != null)
					retrieveValuesFromObject(businessObject,subElement);
				}
				else
				{
				  BusinessObject[] businessObject = (BusinessObject[])member[j].getValue(theBusinessObject);
				  if(businessObject != null)
				  for( int m=0; m<businessObject.length; m++)
				  retrieveValuesFromObject(businessObject[m],subElement);
				}
			}
			// Reset so the next member does not reuse this member's string or array; without it an
			// empty member would repeat the previous value.
			stringnodeValue="";
			nodesValue=null;
		}
	}

	// returns the type of a complex member whose name equals nodePath, otherwise null
	private IBusinessObjectMetadata  getRecursiveObjectType(IMemberMetadata member,String nodePath)
	{
		IBusinessObjectMetadata sourceMetadata;
		// Members with primal metadata are excluded, so only complex members can match.
		if(!(member instanceof IPrimalObjectMetadata) && !(member instanceof IPrimalMemberMetadata))
		{
			if(member.getName().equals(nodePath))
			{
				sourceMetadata=(IBusinessObjectMetadata)member.getType();
				return sourceMetadata;
			}
		}
		return null;
	}

	/**
	 * Calls the add method once per Parameters element, then reads the results from the manager's
	 * iterator rather than from the call return values and writes them under TestOutput.
	 * m_timeElapsed starts at zero and sums the call times, the getIterator time and each
	 * nextElement time.
	 */
	private boolean addShowOrList(NodeList parameterList) throws Exception
	{
		IMethodMetadata methodMetadata=null;
		boolean methodExists = false;
		Document doc = new DocumentImpl();
		double startTime=0.0, endTime=0.0;

		IMethodMetadata[] methodsMetadata = MetadataUtil.getManagerMetadata(m_managerObject.getClass().getName()).getMethods();;
		for (int noOfMethods=0; noOfMethods<methodsMetadata.length; noOfMethods++)
		{
			if(methodsMetadata[noOfMethods].getName().equals(m_methodName))
			{
				methodMetadata=methodsMetadata[noOfMethods];
				methodExists = true;
				break;
			}
		}
		if (methodExists == false)
			throw new Exception( "method "+m_methodName+" not supported by the BOI");

		IParameterMetadata[] paramsMetadata=methodMetadata.getParameters();
		// The array is reused for every Parameters element; each fill overwrites every slot.
		Object[] paramValues = new Object[paramsMetadata.length];
		m_timeElapsed = 0.0;
		try
		{
			BusinessObject fooBusinessObject=null; // for out of iterator
			// With an empty list no call is made, yet the iterator is still read and written out.
			for (int i=0;i<parameterList.getLength();i++)
			{
				Node theNode = parameterList.item(i);
				fillParametersFromXml(paramValues, paramsMetadata, theNode);
				startTime = System.currentTimeMillis();
				methodMetadata.invokeWithStrings(m_managerObject, paramValues);
				endTime=System.currentTimeMillis();
				m_timeElapsed += (endTime-startTime) / (double)1000;
			}

			startTime = System.currentTimeMillis();
			com.garrarix.b3.boi1.Iterator iterator = m_managerObject.getIterator();
			endTime = System.currentTimeMillis();
			m_timeElapsed += (endTime-startTime) / (double)1000 ;
			Node testOutputNode = doc.createElement("TestOutput");
			m_outputDocument.appendChild(testOutputNode);
			Node testerNode = doc.createElement("Tester");
			testerNode.appendChild(doc.createTextNode(System.getProperty("user.name")));
			testOutputNode.appendChild(testerNode);
			Node timeTakenElement = doc.createElement("TimeTaken");
			testOutputNode.appendChild(timeTakenElement);
			while(iterator.hasMoreElements())
			{
				double startTimeForElement=0.0, endTimeForElement =0.0;
				startTimeForElement = System.currentTimeMillis();
				fooBusinessObject=(BusinessObject)iterator.nextElement();
				endTimeForElement = System.currentTimeMillis();
				m_timeElapsed += (endTimeForElement-startTimeForElement)/1000;
				retrieveValuesFromObject(fooBusinessObject,testOutputNode);
			}

			// The manager is closed before TimeTaken gets its text, and the closing time is not
			// counted.
			m_managerObject.close();
			timeTakenElement.appendChild(doc.createTextNode(String.valueOf(m_timeElapsed)));
			return true;
		}
		catch(IllegalArgumentException illegalArgumentException)
		{
			// Unlike invokeMethod, this message has no "Illegal argument" prefix.
			String exceptionString = illegalArgumentException.getLocalizedMessage();
			if ( exceptionString == null || exceptionString.trim().equals("") )
				exceptionString="IllegalArgumentException";
			m_managerObject.close();
			throw new Exception(exceptionString);
		}
		catch(InvocationTargetException invocationTargetException)
		{
			String exceptionString=null;
			exceptionString = invocationTargetException.getTargetException().toString();
			if ( exceptionString == null || exceptionString.trim().equals("") )
				exceptionString = "InvocationTargetException";
			m_managerObject.close();
			throw new Exception(exceptionString);
		}
		catch (Exception unknownException)
		{
			String exceptionString = unknownException.getMessage();
			if ( exceptionString == null || exceptionString.trim().equals("") )
					exceptionString="Record Not Found";
			m_managerObject.close();
			throw new Exception(exceptionString);
		}
	}

	/**
	 * Builds an Old and a New object for each Tuple, introduces each to the manager and passes the
	 * pair to changeBusinessObject, then runs one synchronize over all tuples and writes the
	 * results straight into m_outputDocument.
	 */
	private boolean synchronize(Node parameters) throws Exception
	{
		IBusinessObjectMetadata[]  businessObjectsMetadata = MetadataUtil.getManagerMetadata(m_managerObject.getClass().getName()).getManagedObjects();
		Node[] tupleNode=null;
		NodeList oldOrNew;
		IBusinessObjectMetadata sourceMetadata;
		String nodePath="";
		NodeList tuplesNodeList = XMLReader.getNode(parameters,"Tuple"); // returns the list of tuple nodes
		if (tuplesNodeList == null)
		{
			throw new Exception ("<Tuple> node not found.");
		}
		int tuplenumberNodes = tuplesNodeList.getLength();
		// Both arrays are indexed by tuple position; a slot stays null when the tuple lacks that
		// side.
		BusinessObject[] theOldBusinessObject = new BusinessObject[tuplenumberNodes];
		BusinessObject[] theNewBusinessObject = new BusinessObject[tuplenumberNodes];

		for(int j=0; j<tuplenumberNodes; j++)
		{
			try
			{
				nodePath="";
				Node actualTupleNode = tuplesNodeList.item(j);  // get each tuple
				BusinessObject oldBusinessObject=null;
				BusinessObject newBusinessObject=null;

				oldOrNew=XMLReader.getNode( actualTupleNode,"Old");
				Node theNode=tuplesNodeList.item(j);
				// No Old element means no old object; more than one is rejected as malformed.
				if(oldOrNew!=null && oldOrNew.getLength()!=0){

						if(oldOrNew.getLength()>1)
						throw new Exception ("Malformed Input Document");
						// tupleNode carries theNode in, and getObjectType replaces it with the
						// element inside Old, which is what the object is filled from.
						tupleNode=new Node[1];
						tupleNode[0]=theNode;
						sourceMetadata = getObjectType(oldOrNew,businessObjectsMetadata,nodePath,tupleNode);
						if(sourceMetadata == null)
							throw new Exception ("Object passed for synchronization is not managed by the manager.");
						theNode=tupleNode[0];
						oldBusinessObject=(BusinessObject)sourceMetadata.newInstance();
						// Each object is introduced to the manager before its members are filled.
						m_managerObject.introduce(oldBusinessObject);
						fillObjectFromXml(oldBusinessObject,sourceMetadata,theNode);
						theOldBusinessObject[j]=oldBusinessObject;
				}
				else
					theOldBusinessObject[j]=oldBusinessObject;
				oldOrNew=XMLReader.getNode( actualTupleNode,"New");
				if(oldOrNew!=null && oldOrNew.getLength()!=0)
				{
						if(oldOrNew.getLength()>1)
						throw new Exception ("Malformed Input Document");
						tupleNode=new Node[1];
						tupleNode[0]=theNode;
						// The same lookup for New; the node left over from Old is replaced as soon
						// as New has any child.
						sourceMetadata = getObjectType(oldOrNew,businessObjectsMetadata,nodePath,tupleNode);
						if(sourceMetadata == null)
						throw new Exception ("Object passed for synchronization is not managed by the manager.");
						theNode=tupleNode[0];
						newBusinessObject=(BusinessObject)sourceMetadata.newInstance();
						m_managerObject.introduce(newBusinessObject);
						fillObjectFromXml(newBusinessObject,sourceMetadata,theNode);
						theNewBusinessObject[j]= newBusinessObject;
				}
				else
					theNewBusinessObject[j]= newBusinessObject;
				// The pair is passed even when one side is null, e.g. a tuple with only New gives
				// changeBusinessObject(null, newObject).
				m_managerObject.changeBusinessObject(oldBusinessObject,newBusinessObject);
			}//try...
			catch(Exception e)
			{
				// A failure in any tuple stops the whole request; a blank message with a known tag
				// becomes text naming that tag. The manager is not closed here but by
				// processInput's finally block.
				String exceptionString = e.getMessage();
				if ( exceptionString == null || exceptionString.trim().equals("") )
					if ( !(m_erroneousTag.equals("")) )
						exceptionString="Error "+e.getMessage()+" found at <"+m_erroneousTag+">";
				throw new Exception(exceptionString);
			}//catch
		} // for loop

		try
		{
			String tempString = XMLReader.getNodeValue( parameters, "Unconditional");
			// Unconditional is turned on only when the text is exactly "true".
			if (tempString.equals("true"))
				m_managerObject.setUnconditional(true);
			else
				m_managerObject.setUnconditional(false);

			m_managerObject.setTransactionScope(TransactionScope.MANAGER);
			double startTime=0.0, endTime=0.0;
			startTime = System.currentTimeMillis();
			m_managerObject.synchronize();
			endTime=System.currentTimeMillis();

			Node testOutputNode= m_outputDocument.createElement("TestOutput");
			Node testerNode=m_outputDocument.createElement("Tester");
			testerNode.appendChild(m_outputDocument.createTextNode(System.getProperty("user.name")));
			testOutputNode.appendChild(testerNode);

			// TimeTaken covers only the synchronize call.
			m_timeElapsed=(endTime-startTime)/(double)1000;
			Node timeTakenElement=m_outputDocument.createElement("TimeTaken");
			timeTakenElement.appendChild(m_outputDocument.createTextNode(String.valueOf(m_timeElapsed)));
			testOutputNode.appendChild(timeTakenElement);
			m_outputDocument.appendChild(testOutputNode);

			for (int i=0;i<tuplenumberNodes; i++)
			{
				// Each tuple is written as its New object when present, otherwise as its Old one.
				if(theNewBusinessObject[i] != null)
					retrieveValuesFromObject(theNewBusinessObject[i], testOutputNode);
				else
					retrieveValuesFromObject(theOldBusinessObject[i], testOutputNode);
			}
			m_managerObject.close();
			return true;
		}
		catch(BoiSynchronizationException boiSynchronizationException)
		{
			String[] message;
			// get the descriptors from boi synchronize
			IExceptionDescriptor [] descriptors = boiSynchronizationException.getDescriptors();

			// With no descriptors the manager is closed and false is returned, which processInput
			// passes on.
			if (descriptors.length == 0)
			{
				m_managerObject.close();
				return false;
			}
			// only the first message of the first descriptor is reported
			message = (( ISynchronizationExceptionDescriptor ) descriptors[0]).getMessage();
			throw new Exception(message[0]);

		}
		catch(BoiException boiException)
		{
			// Other manager errors are reported by message only, after closing the manager.
			m_managerObject.close();
			throw new Exception (boiException.getMessage());
		}
	}
}
