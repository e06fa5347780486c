/*
 * Interprets the test tool's command words and carries out one of three actions. gen and listm use
 * InputGenerator to build an XML document, either an input template for one method or the list of
 * a class's methods, taken from class introspection or from a repository file, and write it to a
 * file through TestToolDOMWriter. exec reads an XML input file, runs it through OutputGenerator
 * and writes the result the same way. The fields hold the documents and generator of the latest
 * call and are replaced at its start, so calls need no particular order. The listing methods
 * return names sorted ignoring case by a recursive quicksort.
 */
package com.garrarix.ow.test;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;
import com.garrarix.b3.xml.sax.SAXException;
import com.garrarix.b3.xml.sax.SAXParseException;
import com.garrarix.owimpl.test.Converter;
import com.garrarix.owimpl.test.InputGenerator;
import com.garrarix.owimpl.test.InvalidCommandException;
import com.garrarix.owimpl.test.InvalidOptionException;
import com.garrarix.owimpl.test.OutputGenerator;
import com.garrarix.owimpl.test.WrongNumOfArgsException;
import com.valmeren.xml.dom.SAXDocument;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 *
 * class CommandProcessor handles processing of various commands for the B3TestTool
 */
public class CommandProcessor
{
    /**
     * The document that each generating or executing call fills and then writes out; a fresh
     * SAXDocument is created at the start of every such call.
     */
    private Document m_outputDoc;
    /**
     * Parsed input of the last executeMethod call.
     */
    private Document m_inputDoc;
    private InputGenerator m_inputGen;
    private String m_input;
   
        
    /**
      constructs an instance of CommandProcessor
    */                               
    public CommandProcessor()
    {
    }   
    
    /**
      generates the input document in xml for boi and method name 
      @param i_boiName is name of Java class to be introspected
      @param i_MethodName is the name of Java method contained in above boi to be introspected
      @param i_outputFileName is the name of output file containing the input document(xml in string format)
      for <code>executeMethod<code>
    */
   
    public void getInputDoc(String i_boiName, String i_MethodName, String i_outputFileName) throws IOException, SAXParseException, Exception
    {
        String convertedDoc;
        FileOutputStream outputStream;
        m_outputDoc = new SAXDocument();
        m_inputGen = new InputGenerator();
        // An empty method name asks for the method list instead of one method's input template.
        // listm passes the literal "" here, which is the same interned constant this test compares
        // against.
        if(i_MethodName!="")
            m_inputGen.getInputXMLDoc(i_boiName, i_MethodName, m_outputDoc);
        else
            m_inputGen.getMethods(i_boiName,m_outputDoc);

        if(i_outputFileName.equals(""))
        {
            // Without an output name the file goes to the working directory, named after the part
            // of the class name past the last dot: "a.b.Foo" with method "run" gives Foo_run.xml,
            // and with no method it gives Foo.xml.
            String className = i_boiName.substring(i_boiName.lastIndexOf(".")+1);
            if(i_MethodName != "")
                outputStream = new FileOutputStream(new File(className + "_" + i_MethodName + ".xml"));
            else 
                outputStream = new FileOutputStream(new File(className + ".xml"));
        }
        else
        {
             // Creates the parent folders first, taking the path up to and including the last
             // separator; with no separator the prefix is empty and nothing is created.
             File dirFile = new File(i_outputFileName.substring(0,i_outputFileName.lastIndexOf(File.separator)+1));
             dirFile.mkdirs();
             outputStream = new FileOutputStream(new File(i_outputFileName));
        }
             // Closing the PrintWriter also closes the stream it wraps, so the close that follows
             // finds the stream already closed.
             PrintWriter writer = new PrintWriter(outputStream);
             convertedDoc = new TestToolDOMWriter(m_outputDoc).convertToString();             
             writer.write(convertedDoc);
             writer.flush();
             writer.close();
             outputStream.close();
    }  
    
    /**
      returns the sorted names of all the methods of a boi
      @param i_boiName is name of Java class to be introspected
    */
    public String[] getAllMethods(String i_boiName) throws Exception
    {
            m_outputDoc = new SAXDocument();
            m_inputGen = new InputGenerator();
            m_inputGen.getMethods(i_boiName,m_outputDoc);
            // InputGenerator reports failure as a root element named Error whose first child holds
            // the message. Otherwise the root's first child element contains Method elements whose
            // text is each method name.
            Node root = m_outputDoc.getDocumentElement();
            if(root.getNodeName().equals("Error"))
                throw(new Exception(root.getFirstChild().getNodeValue()));
            else
            {           
                NodeList methodList = ((Element)root.getFirstChild()).getElementsByTagName("Method");
                String[] methodNames = new String[methodList.getLength()];
                for(int i = 0; i < methodList.getLength(); i++)
                {
                    methodNames[i] = methodList.item(i).getFirstChild().getNodeValue();
                }
                // An empty list gives right = -1, and sort returns from that at once.
                sort(methodNames, 0, methodNames.length-1);
                return methodNames;
            }    
    }

    /**
      returns the sorted names of all the methods of a boi contained in a repository file
      @param i_repFileName is name of repository file 
      @param i_boiName is name of Java class to be introspected
    */
    public String[] getAllMethodsFromRepFile(String i_repFileName, String i_boiName) throws Exception
    {
            m_outputDoc = new SAXDocument();
            m_inputGen = new InputGenerator();
            // Same as getAllMethods, but the methods come from the named repository file rather
            // than from introspecting the class.
            m_inputGen.getMethods(i_repFileName,i_boiName,m_outputDoc);
            Node root = m_outputDoc.getDocumentElement();
            if(root.getNodeName().equals("Error"))
                throw(new Exception(root.getFirstChild().getNodeValue()));
            else
            {
                NodeList methodList = ((Element)root.getFirstChild()).getElementsByTagName("Method");
                String[] methodNames = new String[methodList.getLength()];
                for(int i = 0; i < methodList.getLength(); i++)
                {
                    methodNames[i] = methodList.item(i).getFirstChild().getNodeValue();
                }
                sort(methodNames, 0, methodNames.length-1);                
                return methodNames;
            }
    }

    /**
      sorts the strings between left and right (inclusive), ignoring case
    */
    private void sort(String sortStrings[], final int left, final int right) 
    {
        // Case-insensitive quicksort in place. Trace for [c, a, b] over 0..2: the middle pivot a
        // is swapped to the end, giving [c, b, a]. The left scan stops at once and the right scan
        // moves rgt down to 0, so lft = rgt = 0. Then c moves to slot 2 and a to slot 0, giving
        // [a, b, c], and only the range 1..2 remains.
        int lft = left;
        int rgt = right;

        // Ranges of zero or one element are already sorted; this also ends the recursion.
        if (lft >= rgt)
        {
            return;
        }
        else if (lft == rgt -1) 
        {
            if (compareStrings(sortStrings[lft], sortStrings[rgt]) > 0) 
            {
                String temp = sortStrings[lft];
                sortStrings[lft] = sortStrings[rgt];
                sortStrings[rgt] = temp;
            }
            return;
        }

        final int mid = (lft + rgt) / 2;

        // Parking the pivot in the right slot keeps it out of the way while lft and rgt close in;
        // it is put back where they meet.
        String pivot = sortStrings [mid];
        sortStrings [mid] = sortStrings [rgt];
        sortStrings [rgt] = pivot;

        while (lft < rgt) 
        {
            // Elements not greater than the pivot stay left and elements not less than it stay
            // right, so equal keys can land on either side. The lft < rgt checks stop the two
            // scans from crossing.
            while (compareStrings (sortStrings [lft], pivot) <= 0 && lft < rgt)
            {
                lft++;
            }
            while (compareStrings (pivot, sortStrings [rgt]) <= 0 && lft < rgt)
            {
                rgt--;
            }
            if (lft < rgt) 
            {
                String temp = sortStrings [lft];
                sortStrings [lft] = sortStrings [rgt];
                sortStrings [rgt] = temp;
            }
        }

        // After the loop lft equals rgt. The element found there moves to the right end and the
        // pivot takes its final place, so neither recursive call includes it.
        sortStrings [right] = sortStrings [rgt];
        sortStrings [rgt] = pivot;

        sort(sortStrings, left, lft-1);
        sort(sortStrings, rgt+1, right);
    }
    
    /**
     * Processes a request for listing all the 
     * repository filenames.
     */
    public String[] getAllRepFiles() throws FileNotFoundException, IOException
    {
        String[] repFiles;
        m_inputGen = new InputGenerator();
        repFiles = m_inputGen.getAllRepFiles();
        // Sorted ignoring case, like the other listings.
        sort(repFiles, 0 , repFiles.length-1);  
        return repFiles; 
    }
    
    /**
      executes the Java Method given in the input document
      @param i_inputFileName is name of file contain document in xml format 
      @param i_outputFileName is name of output file containing the output document(xml in string format)
      for <code>executeMethod<code>
    */
    public void executeMethod(String i_inputFileName, String i_outputFileName) throws FileNotFoundException, SAXParseException, IOException, SAXException, Exception
    {
        String arg;
        String convertedDoc;
        String content = new String();
        FileOutputStream outputStream;
        m_input = new String();
        FileInputStream inputStream = null;
        try{
            inputStream = new FileInputStream(i_inputFileName);
            BufferedReader buffRead = new BufferedReader(new InputStreamReader(inputStream)); 
            arg=buffRead.readLine();		   
            while(arg !=null)
            {
                // Lines are trimmed and joined with no separator, so "<a>" followed by "  x</a>"
                // becomes "<a>x</a>". Text split across lines is joined too, so "one" followed by
                // "two" becomes "onetwo".
                content += arg.trim();
                arg=buffRead.readLine();
            }
        }
        catch(Exception e)
        {
            throw(e);
        }
        finally
        {
            // The finally block closes the file whether reading succeeded or not; closing the
            // underlying stream is enough to release the file.
            if(inputStream != null)
                inputStream.close();
        }
        // The joined text is parsed into the input document, and OutputGenerator runs the method
        // it describes, filling m_outputDoc.
        m_inputDoc = Converter.stringToDocument(content);
        m_outputDoc = new SAXDocument();
        OutputGenerator outputGen=new OutputGenerator();
        outputGen.executeMethod(m_inputDoc,m_outputDoc);
        // exec passes the literal "" when no output name was given. The default name is the
        // input's file name after the last separator with "output" in front, so "dir/in.xml"
        // becomes outputin.xml in the working directory when the separator is /.
        if(i_outputFileName=="")
            outputStream = new FileOutputStream("output"+i_inputFileName.substring(i_inputFileName.lastIndexOf(File.separator)+1));
        else
        {
             File dirFile = new File(i_outputFileName.substring(0,i_outputFileName.lastIndexOf(File.separator)+1));
             dirFile.mkdirs();
             outputStream = new FileOutputStream(i_outputFileName);
        }
             PrintWriter writer = new PrintWriter(outputStream);
             convertedDoc = new TestToolDOMWriter(m_outputDoc).convertToString();             
             writer.write(convertedDoc);
             writer.flush();
             writer.close();
             outputStream.close();
    }


    /**
      returns the sorted String array containing boi filenames
      @param i_bdfFileName bdf filename for which boi's are to be listed
    */	
    public String[] getAllBois(String i_bdfFileName) throws FileNotFoundException, IOException
    {
        String[] bois;
        m_inputGen = new InputGenerator();
        bois = m_inputGen.getAllBois(i_bdfFileName);
        // Sorted ignoring case with the same quicksort.
        sort(bois, 0 , bois.length-1);
        return bois; 
    }
    
    /**
      processes the command line/text entry entered equivalent to the command line version
    */	
    boolean processCommand(String[] args)throws Exception
    {
            // rep marks that a source letter (r or m) was already seen. op becomes 1 when f asks
            // for an explicit output file name as an extra positional word. opt keeps the chosen
            // source letter.
            int rep=0;
            int op=0;
            char opt=' ';
            String[] temp;
                  
            // No words means nothing to do, and the caller then prints help; a lone command word
            // lacks its option word and is rejected.
            if(args.length==0)
                return false;
            else if(args.length==1)
                throw(new WrongNumOfArgsException());
            String tok1;
            // Command names are matched in lower case, with or without a leading dash, so GEN and
            // -gen both work.
            tok1=args[0].toLowerCase();
               
            if(tok1.equals("gen") || tok1.equals("-gen"))
            {
                temp= new String[4];
               
                // args[1] is always read as the option word, with a dash allowed only as its first
                // character. "-rf" selects the repository source with an output file, while "-rm"
                // fails because a second source letter is given.
                for(int k=0;k<args[1].length();k++)
                    {
                        char ch=args[1].charAt(k);
                        if(ch=='r'|| ch=='m')
                        {
                            if(rep!=0)
								throw(new InvalidOptionException(""));
                            opt=ch;
                            rep=1;
                        }
                        else if(ch=='f')
                            op=1;
                        else if(!(ch=='-' && k==0))
                            throw(new InvalidOptionException(""+ch));
                    }
                int i=2;
                int cnt=0;
                // The scan goes on after args[1]. Later words starting with '-' may repeat 'r', 'm'
                // or 'f', but only 'f' takes effect; the source stays as chosen above. Other words
                // are positional, at most four.
                while(i<args.length)
                {    
                    if(args[i].charAt(0)=='-')
                        {	
							for(int k=1; k<args[i].length();k++)
							{
								char ch= args[i].charAt(k);
								if( ch=='f')
									op=1;
								else if(!(ch=='r'||ch=='m'))
									throw(new InvalidOptionException(""+ch));
							}
                        }
                    else
                    {
                        // The count is checked before storing, so a fifth positional word raises
                        // the error instead of overrunning the four-slot array.
                        if(cnt>3)
                        throw(new WrongNumOfArgsException());
                        temp[cnt]=args[i];
                        cnt++;
                    }
                    i++;
                }
             
             
                // With no r or m given, opt is still a space and the default branch rejects it.
                // For m the words are class, method and, with f, output file, as in gen -mf
                // a.b.Foo run out/x.xml. For r they are repository file, class, method and, with
                // f, output file.
                switch(opt)
                {
                    case 'm': if(op==0)
                            {
                                if(cnt==2)
                                    getInputDoc(temp[0],temp[1],"");
                                else
                                    throw(new WrongNumOfArgsException());
                            }
                            else
                            {
                                if(cnt==3)
                                    getInputDoc(temp[0],temp[1],temp[2]);
                                else
                                    throw(new WrongNumOfArgsException());
                            }
                            break;
                    
                    case 'r': if(op==0)
                            {
                                if(cnt==3)
                                    getInputDocFromRepFile(temp[0],temp[1],temp[2],"");
                                else
                                    throw(new WrongNumOfArgsException());
                            }
                            else
                            {
                                if(cnt==4)
                                    getInputDocFromRepFile(temp[0],temp[1],temp[2],temp[3]);
                                else
                                    throw(new WrongNumOfArgsException());
                            }
                            break;
                        
                    default: throw(new InvalidOptionException(""+opt));            
                }
                return true;        
            }
     
            else if(tok1.equals("listm")||tok1.equals("-listm"))
            {
                // Same option rules as gen, but with at most three positionals, because the method
                // name is passed as "" to ask for the method list.
                temp= new String[3];
                for(int k=0;k<args[1].length();k++){
                    char ch=args[1].charAt(k);
                    if(ch=='r'|| ch=='m')
                    {
                        if(rep!=0)
							throw(new InvalidOptionException(""));
                        opt=ch;
                        rep=1;
                    }
                    else
                        if(ch=='f')
                            op=1;
                        else if(!(ch=='-' && k==0))
                            throw(new InvalidOptionException(""+ch));
                }
                int i=2,cnt=0;
                while(i<args.length)
                {    
                    if(args[i].charAt(0)=='-')
                        {	
							for(int k=1; k<args[i].length();k++)
							{
								char ch= args[i].charAt(k);
								if( ch=='f')
									op=1;
								else if(!(ch=='r'||ch=='m'))
									throw(new InvalidOptionException(""+ch));
							}
                        }
                    else
                    {
                        // Stops a fourth positional word before it overruns the three-slot array.
                        if(cnt>2)
                        throw(new WrongNumOfArgsException());
                        temp[cnt]=args[i];
                        cnt++;
                    }
                    i++;
                 }
                // For m the words are class and, with f, output file. For r they are repository
                // file, class and, with f, output file; for example, listm -r rep.bdf a.b.Foo
                // lists the methods of a.b.Foo found in rep.bdf.
                switch(opt)
                {
                    case 'm': if(op==0)
                            {
                                if(cnt==1)
                                    getInputDoc(temp[0],"","");
                                else
                                    throw(new WrongNumOfArgsException());
                            }
                            else
                            {
                                if(cnt==2)
                                    getInputDoc(temp[0],"",temp[1]);
                                else
                                    throw(new WrongNumOfArgsException());
                            }
                            break;
                    
                    case 'r': if(op==0)
                            {
                                if(cnt==2)
                                    getInputDocFromRepFile(temp[0],temp[1],"","");
                                else
                                    throw(new WrongNumOfArgsException());
                            }
                            else
                            {
                                if(cnt==3)
                                    getInputDocFromRepFile(temp[0],temp[1],"",temp[2]);
                                else
                                    throw(new WrongNumOfArgsException());
                            }
                            break;
                        
                    default: throw(new InvalidOptionException(""+opt));            
                }
                return true;
            }
               
               
            else if(tok1.equals("exec")||tok1.equals("-exec")){
                    // exec has no source letter: every word from args[1] on is scanned, dash words
                    // may contain only f, and at most two positionals are kept.
                    temp= new String[2];
                    int cnt=0;
               	   	
                    for(int k=1;k<args.length;k++)
                    		if(args[k].charAt(0)=='-')
							{	
                    			for(int j=1; j<args[k].length();j++)
								{	
									char ch=args[k].charAt(j);
                    				if( ch =='f')
										op=1;
                    				else
										throw(new InvalidOptionException(""+args[k].charAt(j)));
								}
                    		}
                    		else{
                    				if(cnt>1)
										throw(new WrongNumOfArgsException());
                    				temp[cnt]=args[k];
                    				cnt++;
                    			}
     
                    // The input file is required. With f an output file must follow, and without f
                    // a second positional word is rejected, so exec -f in.xml out.xml and exec
                    // in.xml are the two accepted forms.
                    if(temp[0]==null)
                throw(new WrongNumOfArgsException());
                    if(op==1)
                    {
                        if(temp[1]==null)
				throw(new WrongNumOfArgsException());
                        executeMethod(temp[0],temp[1]);
                        return true;
                    }
                    if(temp[1]!=null)
                throw(new WrongNumOfArgsException());
                    executeMethod(temp[0],"");
                    return true;
           }
           
           else{
                    // Any other first word is reported in its lower-cased form.
                    throw(new InvalidCommandException(tok1));
                }

    }
    
    /**
     * Lower-casing both sides first makes apple sort before Banana, although plain compareTo puts
     * Banana first because upper-case letters have smaller char values.
     */
    private int compareStrings(final String aString, final String anotherString) 
    {
        String lc1 = aString.toLowerCase();
        String lc2 = anotherString.toLowerCase();
        return lc1.compareTo(lc2);
    }
    

    
    /**
      generates the input document in xml for bdf, boi and method name 
      @param i_bdfName is name of Baan Document File
      @param i_boiName is name of Java class corresponding to the Baan Object Interface to be introspected
      @param i_MethodName is the name of Java method contained in above boi to be introspected
      @param i_outputFileName is the name of output file containing the input document(xml in string format)
      for <code>executeMethod<code>
    */
    
    public void getInputDocFromRepFile(String i_bdfName, String i_boiName, String i_MethodName, String i_outputFileName) throws IOException, SAXParseException,Exception
    {
       String convertedDoc;
       FileOutputStream outputStream;
       m_outputDoc = new SAXDocument();
       m_inputGen = new InputGenerator();
       // As in getInputDoc, an empty method name asks for the method list, here read from the
       // repository file.
       if(i_MethodName!="")
           m_inputGen.getInputXMLDoc(i_bdfName, i_boiName, i_MethodName, m_outputDoc);
       else
           m_inputGen.getMethods(i_bdfName,i_boiName,m_outputDoc);
       // The default file name uses the whole class name, dots included, so a.b.Foo with method
       // run gives a.b.Foo_run.xml in the working directory.
       if(i_outputFileName.equals(""))
       {
           if(i_MethodName!="")
           outputStream = new FileOutputStream(i_boiName + "_" + i_MethodName + ".xml");
           else
           outputStream = new FileOutputStream(i_boiName  + ".xml");
       }
       else
       {
             File dirFile = new File(i_outputFileName.substring(0,i_outputFileName.lastIndexOf(File.separator)+1));
             dirFile.mkdirs();                              
             outputStream = new FileOutputStream(new File(i_outputFileName));
       }
       PrintWriter writer = new PrintWriter(outputStream);
       convertedDoc = new TestToolDOMWriter(m_outputDoc).convertToString();             
       writer.write(convertedDoc);
       writer.flush();
       writer.close();
       outputStream.close();
    }
}
