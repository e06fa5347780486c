/*
 * Finds domain (.rep) files and reads business object information from them through the Domain
 * API. A name is opened as a file path when such a file exists, and otherwise as a resource of the
 * system class loader. getAllRepFiles scans the jars and directories on the class path instead of
 * opening a domain.
 */
package com.garrarix.owimpl.test;

import com.garrarix.b3.domain.Domain;
import com.garrarix.b3.domain.IBoiDescriptor;
import com.garrarix.b3.domain.IDomain;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Allows accessing the Domain File to get information about its business objects
 */

class RepFileReader
{

	/**
	 * Set to the resolved resource URL whenever a name is not found as a file; calls that open a
	 * file directly leave it unchanged.
	 */
	private java.net.URL m_url;

	RepFileReader(){
	}

	String getBusinessObjectManager(String objName,String iridFile)
		throws FileNotFoundException,BOINotFoundException,IOException
	{
		IDomain domain;
		// A file path takes precedence; a missing resource raises FileNotFoundException without a
		// message.
		if (new File(iridFile).exists())
		{
			domain = Domain.open(iridFile);
		}
		else
		{
			m_url = ClassLoader.getSystemResource(iridFile);
			if (m_url == null)
				throw new FileNotFoundException();
			try
			{
				domain = Domain.open(m_url);
			}
			catch(FileNotFoundException fe)
			{
				throw new FileNotFoundException();
			}
		}

		// A missing descriptor and a descriptor without a manager class both raise
		// BOINotFoundException.
		IBoiDescriptor bdesc = domain.getBoi(objName);
	    if (bdesc == null)
		{
			throw new BOINotFoundException();
		}
		String manName =  bdesc.getManagerClass();
		if(manName == null)
		{
			throw new BOINotFoundException();
		}
		else{
			return manName;
		}

	}
	/**
	* Get All Rep files From the JAR files and directories on the class path
	*
	*/

	String[] getAllRepFiles()throws IOException,FileNotFoundException{
		String jarPath = System.getProperty("java.class.path");
		StringVector v = new StringVector();
		// Entries are split on the platform's path separator (";" on Windows, ":" elsewhere).
		StringTokenizer st =new StringTokenizer(jarPath,File.pathSeparator,false);
		while(st.hasMoreTokens()){
			String jpath = st.nextToken();
			// Jar entries are matched on a case-sensitive ".rep" suffix and keep their full path
			// inside the jar, such as "repos/sales.rep". A jar that cannot be opened throws
			// IOException and ends the scan.
			if (jpath.endsWith(".jar")){
				ZipFile zp = new ZipFile(jpath);
				try{
				Enumeration repfiles = zp.entries();
				while(repfiles.hasMoreElements()){
					String zipEntryName = ((ZipEntry)repfiles.nextElement()).getName();
					if (zipEntryName.endsWith(".rep"))
					{
						if (!v.exists(zipEntryName))
							v.addElement(zipEntryName);
					}
				}
				}finally{
					// Closed even when reading the entries fails.
					zp.close();
				}
			}
			else{
				// Other entries are listed as directories, without recursion, and matching ignores
				// case, so "SALES.REP" is included. list returns null for a missing path or a
				// plain file, and that entry is skipped.
				File currentDir = new File(jpath);
				String filesInDir[] = currentDir.list();
				if (filesInDir!= null){
					for (int i=0;i<filesInDir.length;i++){
						if (filesInDir[i].toLowerCase().endsWith(".rep"))
						{
							// A name that v.exists already reports is not added again, so a file
							// found in two places appears once.
							if (!v.exists(filesInDir[i].substring(filesInDir[i].lastIndexOf(File.separator)+1)))
								v.addElement(filesInDir[i].substring(filesInDir[i].lastIndexOf(File.separator)+1));
						}
					}
				}
			}
		}
		String allRepFiles[] =new String[v.size()];
		for (int i=0;i<allRepFiles.length;i++){
			allRepFiles[i]=v.elementAt(i).toString();
		}
		return allRepFiles;
	}

	/*
	* Gets All the BOI's in a RepFile
	*/
	String[] getAllBois(String repFile)throws FileNotFoundException,IOException
	{
		Vector v = new StringVector();
		IDomain domain;
		if (new File(repFile).exists())
		{
			domain = Domain.open(repFile);
		}
		else
		{
			m_url = ClassLoader.getSystemResource(repFile);
			if (m_url == null)
				throw new FileNotFoundException();
			try
			{
				domain = Domain.open(m_url);
			}
			catch(FileNotFoundException fe)
			{
				throw new FileNotFoundException();
			}
		}
		// Names are collected in the domain's enumeration order.
		Enumeration bois = domain.getBois();
		while(bois.hasMoreElements())
		{
			IBoiDescriptor bdesc = (IBoiDescriptor)bois.nextElement();
			v.addElement(bdesc.getName());
		}
		String objNames[] = new String[v.size()];
		for (int i =0;i<objNames.length;i++)
		{
			objNames[i]=v.elementAt(i).toString();
		}
		return objNames;
	}
}
