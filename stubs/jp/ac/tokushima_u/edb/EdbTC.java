// Stand-in for the EDB client: an entry's data under one path.
package jp.ac.tokushima_u.edb;

public class EdbTC extends java.util.ArrayList<EdbDatum>{
  public static int getFirstValidEID(EdbTC tc){
    if(tc!=null) for(EdbDatum d:tc) if(d.eidIsValid()) return d.eid();
    return 0;
  }
  public static EdbDatum getFirstDatum(EdbTC tc){ return tc==null?null:tc.get(0); }
}
