// Stand-in for the EDB client: a store read from the tab-separated file named by -Dedb.data.
package jp.ac.tokushima_u.edb;

import java.nio.file.*;
import java.util.*;

public class EDB{
  final Map<Integer,EdbTuple> tuples=new LinkedHashMap<>();

  public boolean connect(){
    try{
      for(String line:Files.readAllLines(Path.of(System.getProperty("edb.data", "stubs/edb.tsv")))){
        String[] f=line.split("\t");
        EdbTuple t=new EdbTuple(Integer.parseInt(f[0]), f[1], line);
        for(int i=2;i<f.length;i++){
          int k=f[i].indexOf('=');
          t.paths.computeIfAbsent(f[i].substring(0, k), p->new EdbTC()).add(new EdbDatum(f[i].substring(k+1)));
        }
        tuples.put(t.eid, t);
      }
      return true;
    }catch(java.io.IOException e){ return false; }
  }

  public EdbCatalogue egLook(String condition, String order){
    Comparator<EdbTuple> by=(a, b)->0;
    if(order!=null) for(String column:order.split(",")) by=by.thenComparing(t->t.first(column));
    EdbCatalogue ca=new EdbCatalogue();
    tuples.values().stream().filter(t->t.line.contains(condition)).sorted(by).forEach(t->ca.add(t.eid));
    return ca;
  }

  // The entries are read whole by connect(): no session to begin, end or close.
  public void egBegin(){}
  public void egEnd(){}
  public void egClose(){}
}
