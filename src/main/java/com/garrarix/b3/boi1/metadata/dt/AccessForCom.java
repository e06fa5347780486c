/*
 * Gives access to the four ProgrammingModel constants through instance methods. Each call returns
 * the same shared object, so results can be compared with == against the constants.
 */
package com.garrarix.b3.boi1.metadata.dt;

public final class AccessForCom {
    public ProgrammingModel programmingModel_BAAN_SQL() {
        return(ProgrammingModel.BAAN_SQL);
    }
    public ProgrammingModel programmingModel_QUERY_BY_DLL() {
        return(ProgrammingModel.QUERY_BY_DLL);
    }
    public ProgrammingModel programmingModel_BAAN_DLL() {
        return(ProgrammingModel.BAAN_DLL);
    }
    public ProgrammingModel programmingModel_GLOBAL() {
        return(ProgrammingModel.GLOBAL);
    }
}
