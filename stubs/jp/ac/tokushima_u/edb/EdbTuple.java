// Stand-in for the EDB client: an entry, its data by path.
package jp.ac.tokushima_u.edb;

import java.util.*;

public class EdbTuple{
  final int eid;
  final String table, line;
  final Map<String,EdbTC> paths=new LinkedHashMap<>();

  EdbTuple(int eid, String table, String line){ this.eid=eid; this.table=table; this.line=line; }

  public int eid(){ return eid; }
  public EdbTC seek(String path){ return paths.get(path); }
  String first(String path){ return Objects.toString(EdbTC.getFirstDatum(seek(path)), ""); }
}
