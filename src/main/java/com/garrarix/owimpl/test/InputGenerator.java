/*
 * Builds XML request templates for a business object manager. It loads the manager class by
 * reflection, reads its metadata and writes a TestInput element with placeholder values for one
 * method's parameters, or lists the manager's method names. The getInputXMLDoc entry points set
 * the shared fields m_holdDoc, m_methodName and m_manName before generateInput runs. genRequest
 * and genSynchronization read those names and leave the built root in m_out. retrieveBOMetadata
 * expands business object types recursively, using m_boPath to stop at a type already being
 * expanded. Manager names come either straight from the caller or from a domain file through
 * RepFileReader.
 */
package com.garrarix.owimpl.test;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IObjectMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.b3.boi1.metadata.MetadataUtil;
import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.xml.dom.DocumentImpl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.Vector;

/**
*
*  This class generates the required Input to pass to the
*  Test Server. It reads the metadata of a business object manager
*  and generates a XML Document with placeholders for the input values.
*/

public class InputGenerator
{
	private RepFileReader	   m_repFileReader;
	private Document		   m_holdDoc;
	private String			   m_methodName;
	private Node			   m_param;
	/**
	 * Root TestInput element of the last request built by genRequest or genSynchronization;
	 * generateInput appends it to the caller's document and puts a comment before it.
	 */
	private Node			   m_out;
	private String			   m_manName;
	/**
	 * Stack of XML data type names on the current retrieveBOMetadata path; it is empty between
	 * top-level expansions because every call pops its own entry.
	 */
	private Vector			   m_boPath = new Vector();

	/**
	* Generates The Required Input
	*
	* @param			manName			  Class name of the business object manager
	* @param			methName		  Name of the method
	* @param			outputDoc		  Document receiving the generated input
	*/
	private boolean generateInput(String manName, String methName, Document outputDoc)throws Exception
	{
		boolean found = false;
		boolean m_mulParam = false;
		BusinessObjectManager bomObj = null;
		try
		{
			// The manager class needs a public no-argument constructor; ClassNotFoundException is
			// rewrapped below, while other reflection failures propagate unchanged.
			bomObj =(BusinessObjectManager) Class.forName(manName).newInstance();

			IMethodMetadata     method = null;
			IMethodMetadata[]   methods = null;
			IManagerMetadata    manMeta = null;
			String              manClassname = null;

			manClassname = bomObj.getClass().getName();
			manMeta =MetadataUtil.getManagerMetadata(manClassname);
			methods = manMeta.getMethods();

			// Both names are trimmed before comparing and the first match wins, so same-named
			// methods resolve to whichever the metadata lists first.
			for (int i=0;i<methods.length;i++)
			{
				if (methods[i].getName().trim().equals(methName.trim()))
				{
					method=methods[i];
					found =true;
					break;
				}
			}

		    if(!found)
			{
				// synchronize is not in the method metadata but is still handled, producing an
				// Old/New tuple template for the managed objects.
				if (methName.trim().equals("synchronize"))
				{
					if (!genSynchronization(bomObj.getClass().getName(),manMeta))
					{
						outputDoc.appendChild(m_holdDoc.getDocumentElement());
						return false;
					}
					else
					{
						outputDoc.appendChild(m_out);
						outputDoc.insertBefore( outputDoc.createComment("This is an auto-generated XML Document By BOI Test Tool"),m_out);
						return true;
					}
				}
				else
					throw new Exception("Method "+m_methodName+" not supported by this  BOI ");
			}

			// Any name starting with "add" allows repeated parameters, so "addOrder" gives true
			// and "update" gives false.
			if (methName.trim().equals("addShow") || methName.trim().equals("addList") )
				m_mulParam = true;
			else
				if ( methName.length() >= 3 && methName.trim().substring(0,3).equals("add"))
					m_mulParam = true;

			if(!genRequest(method.getParameters(),m_mulParam))
			{
				outputDoc.appendChild(m_holdDoc.getDocumentElement());
				return false;
			}
			else
			{
				outputDoc.appendChild(m_out);
			}
	    }
		catch(ClassNotFoundException cnfe)
		{
			throw new Exception("class "+manName+" not found");
		}
		finally
		{
			// Closes the manager on every exit, including the early returns and thrown exceptions.
			if (bomObj != null)
				bomObj.close();
		}
		// Reached only after genRequest; the comment becomes the sibling just before the TestInput
		// root.
		outputDoc.insertBefore( outputDoc.createComment("This is an auto-generated XML Document By BOI Test Tool"),m_out);
		return true;
	}

	/**
	 * Stores the reader in m_repFileReader and turns each failure into a plain Exception with a
	 * fixed message; any error not listed is reported as the object not being found.
	 */
	private String getManagerName(String iridFile, String objName,Document outputDoc)throws Exception
	{
		String manName = "";
		try{
			m_repFileReader =new RepFileReader();
			manName = m_repFileReader.getBusinessObjectManager(objName,iridFile);
		}catch(FileNotFoundException fnfe){
			throw new Exception("Domain File "+iridFile+" not Found");
		}catch(StreamCorruptedException sce){
			throw new Exception("Domain File Corrupt");
		}
		catch(BOINotFoundException boinf){
			throw new Exception("Business Object not found in Repositories");
		}
		catch(Exception e)
		{
			throw new Exception("Business Object not found in Repositories");
		}

		return manName;
	}

	public boolean getInputXMLDoc(String inputManName,
								  String methName,
								  Document inputDoc)throws Exception
	{
		// Each call starts a new hold document and overwrites the shared names, so one instance
		// cannot build two requests at the same time.
		m_holdDoc = new DocumentImpl();

		m_methodName = methName;
		m_manName = inputManName;
		if (generateInput(m_manName,m_methodName,inputDoc)==false)
			return false;
		return true;
	}

	/**
	* Generates The Input Document for a business object in a Domain File
	*
	* @param			iridFile					Domain File
	* @param			objName						Name of the Business Object
	* @param			methName					Name of the method
	* @param			idoc						Document receiving the generated input
	*/
	public boolean getInputXMLDoc(String iridFile,
								   String objName,
								   String methName,
								   Document idoc) throws Exception
	{
		m_holdDoc = new DocumentImpl();
		m_methodName = methName;

		// The manager class name comes from the domain file entry for objName; an empty name
		// returns false before any class is loaded.
		m_manName = getManagerName(iridFile,objName,idoc);
		if (m_manName.equals(""))
			return false;
		if(generateInput(m_manName,m_methodName,idoc)==false)
			return false;
		return true;
	}

	public String[] getAllRepFiles()throws IOException,FileNotFoundException
	{
		RepFileReader repFileReader =new RepFileReader();
		return repFileReader.getAllRepFiles();
	}

	/**
	* Generates the TestInput request Document with a placeholder
	* for each parameter of the method.
	*
	* @param	m_para			Parameter metadata of the method
	* @param	mulParam		Adds a comment that multiple Parameters are allowed
	*
	*/
	private boolean genRequest(IParameterMetadata m_para[],boolean mulParam) throws Exception
	{
		Document xmlDoc = new DocumentImpl();
		Node commentNode = null;
		Node tempNode = null;

		IObjectMetadata		  objMeta = null;
		String				  tempParamType = null;
		// Children follow a fixed order: ManagerName, DLLName, BusinessObject, Method,
		// ComponentName, the optional comment, then Parameters.
		m_out = xmlDoc.createElement("TestInput");
		tempNode = xmlDoc.createElement("ManagerName");
		tempNode.appendChild(xmlDoc.createTextNode(m_manName));
		m_out.appendChild(tempNode);
		tempNode = xmlDoc.createElement("DLLName");
		tempNode.appendChild(xmlDoc.createTextNode("Not Required"));
		m_out.appendChild(tempNode);
		tempNode = xmlDoc.createElement("BusinessObject");
		tempNode.appendChild(xmlDoc.createTextNode("Not Required"));
		m_out.appendChild(tempNode);
		tempNode = xmlDoc.createElement("Method");
		tempNode.appendChild(xmlDoc.createTextNode(m_methodName));
		m_out.appendChild(tempNode);
		tempNode = xmlDoc.createElement("ComponentName");
		tempNode.appendChild(xmlDoc.createTextNode("Enter component name"));
		m_out.appendChild(tempNode);
		if(mulParam)
		{
			commentNode = xmlDoc.createComment("Multiple instances of Parameters are allowed in the request");
			m_out.appendChild(commentNode);
		}
		m_param = xmlDoc.createElement("Parameters");
		m_out.appendChild(m_param);
		for (int i=0;i<m_para.length;i++)
		{
			// A primitive parameter becomes an element named after it, typed by the simple class
			// name, so "java.lang.String" gives Type="String". A business object type is expanded,
			// and any other kind of type adds nothing.
			objMeta = m_para[i].getType();
			if (objMeta instanceof IPrimalObjectMetadata)
			{
				tempParamType = objMeta.getTypeName();
				tempParamType = tempParamType.substring(tempParamType.lastIndexOf(".")+1,tempParamType.length());
				Element paramElement = xmlDoc.createElement(m_para[i].getName());
				m_param.appendChild(paramElement);
				paramElement.appendChild(xmlDoc.createTextNode("Enter Value"));
				paramElement.setAttribute("Type",tempParamType);
			}
			if (objMeta instanceof IBusinessObjectMetadata)
			{
				retrieveBOMetadata((IBusinessObjectMetadata)objMeta,m_param);
			}
		}
		return true;
	}

   private void retrieveBOMetadata(IBusinessObjectMetadata iBoMeta,Node pNode) throws Exception
   {
		  boolean 					  pAttr = true;

		  // A nested member is skipped when its type is already on the current expansion path.
		  Document			 tempDoc = new com.valmeren.xml.dom.DocumentImpl();

		  Element			 tempNode = null;
		  Element			 currElement = null;

		  String			 tempParamType = null;

		  IBusinessObjectMetadata   boMeta = iBoMeta;
		  IObjectMetadata		 objMeta = null;
		  IMemberMetadata[] 	 memMetaArray = null;

		  // The element joins its parent before its members are filled in. Its type is pushed onto
		  // the path so that nested members of the same type are not expanded again.
		  tempNode = tempDoc.createElement(boMeta.getXmlDataType());
		  m_boPath.addElement(boMeta.getXmlDataType());

		  pNode.appendChild(tempNode);
		  memMetaArray = boMeta.getMembers();
		  try
		  {
		  for(int i=0;i<memMetaArray.length;i++)
		  {
				pAttr = true;
				// Read-only primitive members are left out. Attribute members become an attribute
				// whose value is a single space. The rest become an "Enter Value" element,
				// preceded by a comment when more than one occurrence is allowed.
				if (memMetaArray[i].getType() instanceof IPrimalObjectMetadata)
				{
					objMeta	 = memMetaArray[i].getType();
					pAttr=memMetaArray[i].isReadOnly();
					if (pAttr)
						continue;
					pAttr=memMetaArray[i].isAttribute();
					if (pAttr==true)
					{
						tempNode.setAttribute(memMetaArray[i].getName()," ");
					}
					else
					{
						tempParamType = objMeta.getTypeName();
						tempParamType = tempParamType.substring(tempParamType.lastIndexOf(".")+1,tempParamType.length());
						if (memMetaArray[i].getCardinalityMax()!=1)
							tempNode.appendChild(tempDoc.createComment("Multiple instances of "+memMetaArray[i].getName()+ " are allowed in the request"));
						currElement = tempDoc.createElement(memMetaArray[i].getName());
						tempNode.appendChild(currElement);
						currElement.appendChild(tempDoc.createTextNode("Enter Value"));
						currElement.setAttribute("Type",tempParamType);
					}
				}
				else
				{
					// Non-primitive members are cast to business object metadata and expanded only
					// when their type is not on the path. For Order holding Line holding Order,
					// the inner Order is skipped, while two sibling Address members are both
					// expanded.
					if (memMetaArray[i].getCardinalityMax()==1)
					{
						iBoMeta=(IBusinessObjectMetadata)memMetaArray[i].getType();
						if (!m_boPath.contains(iBoMeta.getXmlDataType()))
							retrieveBOMetadata(iBoMeta,tempNode);
					}
					else
					{
						iBoMeta=(IBusinessObjectMetadata)memMetaArray[i].getType();
						if (!m_boPath.contains(iBoMeta.getXmlDataType()))
						{
							tempNode.appendChild(tempDoc.createComment("Multiple instances of "+memMetaArray[i].getName()+ " are allowed in the request"));
							retrieveBOMetadata(iBoMeta,tempNode);
						}
					}
				}
		  }
		  }
		  finally
		  {
			  // Popping in finally keeps the path balanced even when an expansion throws, so a
			  // later expansion of the same type is not wrongly skipped.
			  m_boPath.removeElementAt(m_boPath.size()-1);
		  }
   }

	public boolean getMethods(String iridFile,String objName,Document outputDoc) throws Exception
	{
		m_holdDoc = new DocumentImpl();
		m_manName = getManagerName(iridFile,objName,outputDoc);
		if (m_manName.equals(""))
		{
			return false;
		}
		if (fillAllMethodsInDoc(m_manName,outputDoc)==false)
			return false;
		return true;
	}

	public boolean getMethods(String manName,Document outputDoc)throws Exception
	{
		if (fillAllMethodsInDoc(manName,outputDoc)==false)
			return false;
		else
			return true;
	}

	public String[] getAllBois(String iridFile)throws IOException,FileNotFoundException
	{
		RepFileReader iRepFileReader =new RepFileReader();
		return iRepFileReader.getAllBois(iridFile);
	}

	/**
	 * Writes TestInput/Methods straight into outputDoc, with one Method element per method name in
	 * the metadata.
	 */
	private boolean fillAllMethodsInDoc(String manName,Document outputDoc)throws Exception
	{
		Document xmlDoc = new DocumentImpl();
		Node outNode;
		Node tempNode;
		BusinessObjectManager bomObj = null;
		try
		{
			bomObj =(BusinessObjectManager) Class.forName(manName).newInstance();
			outNode = xmlDoc.createElement("TestInput");
			outputDoc.appendChild(outNode);
			tempNode = xmlDoc.createElement("Methods");
			outNode.appendChild(tempNode);

			Node clonedNode = null;
			Element el_method = xmlDoc.createElement("Method");

			IMethodMetadata    		methodMetaArray[] = null;
			IManagerMetadata        iBomMetaData = null;

			iBomMetaData =MetadataUtil.getManagerMetadata(bomObj.getClass().getName());
			methodMetaArray = iBomMetaData.getMethods();
			for (int i=0; i<methodMetaArray.length; i++)
			{
				// A shallow clone of the empty template, so each copy holds only its own name
				// text.
				clonedNode = el_method.cloneNode(false);
				clonedNode.appendChild(xmlDoc.createTextNode(methodMetaArray[i].getName()));
				tempNode.appendChild(clonedNode);
			}

			bomObj.close();
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new Exception("class "+manName+" not found");
		}
		bomObj.close();
		return true;
	}

	private boolean genSynchronization(String objManName,IManagerMetadata manMeta) throws Exception
	{
		Document xmlDoc = new DocumentImpl();
		Node commentNode = null;
		Node tempNode = null;
		Node pNode = null;


		// Same header as genRequest, but Parameters holds a single Tuple covering all managed
		// objects.
		m_out = xmlDoc.createElement("TestInput");
		tempNode = xmlDoc.createElement("ManagerName");
		tempNode.appendChild(xmlDoc.createTextNode(m_manName));
		m_out.appendChild(tempNode);
		tempNode = xmlDoc.createElement("DLLName");
		tempNode.appendChild(xmlDoc.createTextNode("Not Required"));
		m_out.appendChild(tempNode);
		tempNode = xmlDoc.createElement("BusinessObject");
		tempNode.appendChild(xmlDoc.createTextNode("Not Required"));
		m_out.appendChild(tempNode);
		tempNode = xmlDoc.createElement("Method");
		tempNode.appendChild(xmlDoc.createTextNode(m_methodName));
		m_out.appendChild(tempNode);
		tempNode = xmlDoc.createElement("ComponentName");
		tempNode.appendChild(xmlDoc.createTextNode("Enter Component name"));
		m_out.appendChild(tempNode);

		pNode = xmlDoc.createElement("Parameters");
		m_out.appendChild(pNode);
		tempNode=xmlDoc.createElement("Tuple");
		pNode.appendChild(tempNode);

		IBusinessObjectMetadata objMdArray[]=null;

		objMdArray=manMeta.getManagedObjects();

		// The choice comment is added only when the manager has more than one managed object type.
		if (objMdArray.length>1)
		{
			commentNode=xmlDoc.createComment("Any One of the following managed objects is allowed");
			tempNode.appendChild(commentNode);
		}
		IBusinessObjectMetadata iBoMeta=null;
		for (int kk=0;kk<=objMdArray.length-1;kk++)
		{
			String objName=objMdArray[kk].getTypeName();
			// Each managed object class is loaded by name and needs a public no-argument
			// constructor; its metadata is looked up through the class of that instance.
			BusinessObject boObj =(BusinessObject) Class.forName(objName).newInstance();


			String	Name=objMdArray[kk].getTypeName();
			Name=objMdArray[kk].getTypeName().substring(objMdArray[kk].getTypeName().lastIndexOf(".")+1,objMdArray[kk].getTypeName().length());

			pNode = xmlDoc.createElement("Old");
			tempNode.appendChild(pNode);

			iBoMeta=MetadataUtil.getBusinessObjectMetadata(boObj.getClass().getName());



			// The same metadata is expanded twice, under Old and then New. retrieveBOMetadata
			// leaves m_boPath as it found it, so both copies have the same structure.
			retrieveBOMetadata(iBoMeta,pNode);

			//New Tag
			pNode = xmlDoc.createElement("New");
			tempNode.appendChild(pNode);
			retrieveBOMetadata(iBoMeta,pNode);

		}

		return true;
	}
}
