/*
 * Closed set of four programming models, built as typed constants with a private constructor, so
 * no other instances exist and comparing by identity is enough. To branch on a model, callers pass
 * a Switch subclass to doSwitch, which calls the one callback that matches the model's index.
 */
package com.garrarix.b3.boi1.metadata.dt;

public class ProgrammingModel {

    private static final int I_GLOBAL      = 0;
    private static final int I_BAAN_SQL    = 1;
    private static final int I_BAAN_DLL    = 2;
    private static final int I_QUERY_BY_DLL = 3;
    public static final ProgrammingModel GLOBAL = new ProgrammingModel(I_GLOBAL, "Global");
    public static final ProgrammingModel BAAN_SQL = new ProgrammingModel(I_BAAN_SQL, "BaanSQL");
    public static final ProgrammingModel BAAN_DLL = new ProgrammingModel(I_BAAN_DLL, "BaanDLL");
    public static final ProgrammingModel QUERY_BY_DLL = new ProgrammingModel(I_QUERY_BY_DLL, "QueryByDLL");

    /**
     * Every callback forwards to pmDefault, which does nothing, so a subclass overrides only the
     * models it handles and can override pmDefault to cover the rest.
     */
    public static abstract class Switch {

        public void pmBaanSQL() {
            pmDefault();
        }

        public void pmBaanDLL() {
            pmDefault();
        }

        public void pmDefault() {
        }

        public void pmGlobal() {
            pmDefault();
        }

        public void pmQueryByDLL() {
            pmDefault();
        }
    }
    private final int m_index;
    private final String m_description;

    /**
     * Returns the display text; for example, BAAN_DLL prints as BaanDLL.
     */
    public String toString() {
        return m_description;
    }

    private ProgrammingModel(int index, String description) {
        m_index = index;
        m_description = description;
    }

    public void doSwitch(Switch switchValue) {
        switch (m_index) {
            case I_GLOBAL:
                switchValue.pmGlobal();
                return;
            case I_BAAN_SQL:
                switchValue.pmBaanSQL();
                return;
            case I_BAAN_DLL:
                switchValue.pmBaanDLL();
                return;
            case I_QUERY_BY_DLL:
                switchValue.pmQueryByDLL();
                return;
            default:
                break;
        }
        // Reached only for an index outside 0 to 3, which none of the four constants has.
        throw new Error(new StringBuffer().append("Unknown method model: ").append(m_index).toString());
    }
}
