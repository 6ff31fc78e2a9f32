// Stand-in for the EDB printer: every style is written as plain text, an entry a line.
package jp.ac.tokushima_u.edb;

import java.util.*;

public class EdbPrint{
  private static final List<String> STYLES=List.of("ITEMIZE", "STANDARD", "CSV", "LaTeX", "CAPTION", "CATALOGUE", "cCATALOGUE", "XML", "cXML");
  private static final Map<String,Map<String,EdbPrint>> spis=new HashMap<>();

  protected EdbPrint ep=this;
  private EDB edb;
  private EdbDoc doc;
  private final Deque<String> styles=new ArrayDeque<>();
  private EdbPrint maker=this; // makes the entry being created and renders its data

  public static void registerXNSpi(String style, String table, Class<? extends EdbPrint> spi)throws Exception{
    spis.computeIfAbsent(style, s->new HashMap<>()).put(table, spi.getDeclaredConstructor().newInstance());
  }

  public static EdbPrint getInstance(EDB edb, String style, EdbDoc doc){
    if(doc==null||!STYLES.contains(style)&&!spis.containsKey(style)) return null;
    EdbPrint p=new EdbPrint();
    p.edb=edb; p.doc=doc; p.styles.push(style);
    return p;
  }

  public void push(String style){ styles.push(style); }
  public void pop(){ styles.pop(); }

  public EdbDoc.Content createContent(int eid){
    EdbTuple t=edb.tuples.get(eid);
    EdbPrint outer=maker, spi=t==null?null:spis.getOrDefault(styles.peek(), Map.of()).get(t.table);
    maker=spi==null?this:spi;
    maker.ep=this;
    EdbDoc.Content c=maker.epCreate(t);
    maker=outer;
    return c;
  }

  public EdbDoc.Content createContent(EdbTC tc){
    EdbDoc.Container c=new EdbDoc.Container();
    for(int i=0;i<tc.size();i++) c.add(new EdbDoc.RawText(i>0?", ":"")).add(maker.epCreate(tc.get(i)));
    return c;
  }

  public EdbDoc.Content createValue(EdbDatum datum){ return new EdbDoc.RawText(datum.value); }

  protected EdbDoc.Content epCreate(EdbTuple tuple){
    if(tuple==null) return EdbDoc.Text.Blank;
    if(ep.styles.peek().equals("CAPTION")) return new EdbDoc.RawText(tuple.first(tuple.paths.containsKey("@.name")?"@.name":"@.title"));
    EdbDoc.Container c=new EdbDoc.Container().add(new EdbDoc.RawText(tuple.eid+" "+tuple.table));
    tuple.paths.forEach((path, tc)->c.add(new EdbDoc.RawText(" "+path+"=")).add(ep.createContent(tc)));
    return c;
  }

  protected EdbDoc.Content epCreate(EdbDatum datum){
    if(!datum.eidIsValid()) return ep.createValue(datum);
    ep.push("CAPTION");
    try{ return ep.createContent(datum.eid()); }finally{ ep.pop(); }
  }

  public void print(EdbDoc.Content content){ String s=content.toString(); doc.out.print(s.endsWith("\n")?s:s+"\n"); }
  public void printStart(String header){ doc.out.println(header); }
  // Plain text has no document, listing or table to open or close, and caches nothing.
  public void printEnd(){}
  public void listingStart(int mode){}
  public void listingEnd(){}
  public void tableStart(int mode, int columns){}
  public void tableEnd(){}
  public void clearEOI(){}
}
