// Stand-in for the EDB client: the eids that a look found.
package jp.ac.tokushima_u.edb;

public class EdbCatalogue extends java.util.ArrayList<Integer>{
  public int eid(int i){ return get(i); }
  public void prefetchObjects(EDB edb){} // the entries are in memory
}
