package com.garrarix.b3.domain;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamCorruptedException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A domain read from a domain file (<code>.rep</code>). The file is plain UTF-8 text with one
 * business object per line:
 * <pre>
 * # the business objects of the tools domain
 * TableInfo = com.valmeren.bd.tableinfo.TableInfoManager
 * </pre>
 * The name of the business object stands left of the first '=', the class name of its manager
 * right of it; an empty class name leaves the business object without a manager. Blank lines and
 * lines starting with '#' are skipped. Any other line makes the file corrupt.
 */
public class Domain implements IDomain {

    private final Vector m_bois = new Vector();

    private Domain() {
    }

    /**
     * Reads a domain file.
     * @param fileName the path of the file
     * @throws java.io.FileNotFoundException the file does not exist
     * @throws StreamCorruptedException the file is no domain file
     */
    public static IDomain open(String fileName) throws IOException {
        return read(new FileInputStream(fileName), fileName);
    }

    /**
     * Reads a domain file from a URL, such as a resource on the class path.
     * @throws java.io.FileNotFoundException the resource does not exist
     * @throws StreamCorruptedException the resource is no domain file
     */
    public static IDomain open(URL url) throws IOException {
        return read(url.openStream(), url.toString());
    }

    private static IDomain read(InputStream in, String source) throws IOException {
        Domain domain = new Domain();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            for (int lineNumber = 1; (line = reader.readLine()) != null; lineNumber++) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                int eq = line.indexOf('=');
                String name = eq < 0 ? "" : line.substring(0, eq).trim();
                if (name.length() == 0) {
                    throw new StreamCorruptedException("Line " + lineNumber + " of domain file " + source
                        + " is no '<business object> = <manager class>' entry: " + line);
                }
                String managerClass = line.substring(eq + 1).trim();
                domain.m_bois.addElement(new BoiDescriptor(name, managerClass.length() == 0 ? null : managerClass));
            }
        } finally {
            reader.close();
        }
        return domain;
    }

    public IBoiDescriptor getBoi(String name) {
        for (int i = 0; i < m_bois.size(); i++) {
            IBoiDescriptor boi = (IBoiDescriptor) m_bois.elementAt(i);
            if (boi.getName().equals(name)) {
                return boi;
            }
        }
        return null;
    }

    public Enumeration getBois() {
        return m_bois.elements();
    }

    /** One line of the domain file. */
    private static class BoiDescriptor implements IBoiDescriptor {

        private final String m_name;
        private final String m_managerClass;

        BoiDescriptor(String name, String managerClass) {
            m_name = name;
            m_managerClass = managerClass;
        }

        public String getName() {
            return m_name;
        }

        public String getManagerClass() {
            return m_managerClass;
        }
    }
}
