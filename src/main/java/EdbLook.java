/*
 * Command-line tool that connects to the EDB, looks up the records matching a condition argument,
 * and prints each one through an EdbPrint chosen by the style and dml options. main parses the
 * arguments, opens a session with egBegin, fetches a catalogue with egLook, then prints every
 * record as plain content, a numbered list item or a table row, and closes the session. A nested
 * CSV-style article printer, registered under "SPREADSHEET"/"article", writes one tab-separated
 * line per tuple.
 */
import java.io.PrintStream;

import jp.ac.tokushima_u.db.common.TextUtility;
import jp.ac.tokushima_u.edb.EDB;
import jp.ac.tokushima_u.edb.EdbCatalogue;
import jp.ac.tokushima_u.edb.EdbDatum;
import jp.ac.tokushima_u.edb.EdbDoc;
import jp.ac.tokushima_u.edb.EdbPrint;
import jp.ac.tokushima_u.edb.EdbTC;
import jp.ac.tokushima_u.edb.EdbTuple;
import jp.ac.tokushima_u.edb.print.Article;

public class EdbLook{
  private static final double EdbLook_VERSION = 1.0;

  private static EDB edb;

  private static String[] usage={
    "Usage: EdbLook [options] <condition>",
    "Usage: EdbLook -version",
    "conditions:",
    "\t-s|--style <style>",
    "\t\t<style>...ITEMIZE, STANDARD, CSV, LaTeX, CAPTION, CATALOGUE, cCATALOGUE, XML, cXML",
    "\t-d|--dml <dml>",
    "\t\t<dml>... PLAIN, XML, HTML, TeX",
    "\t-o|--order <list-of-columns>"
  };

  /**
   * Prints the usage text to standard error and ends the process with status 0.
   */
  private static void usage_and_exit(){
    for(int i=0;i<usage.length;i++)System.err.println(usage[i]);
    System.exit(0);
  }

  /**
   * Stores the new connection in the static edb field that main uses afterwards; on a failed
   * connect it reports and returns false.
   */
  private static boolean edb_connect(){
    edb=new EDB();
    if(!edb.connect()){
      System.err.println("Cannot connect to EDB");
      return false;
    }
    return true;
  }

  public static void main(String args[])throws Exception{
    // Rewraps both streams as autoflushing UTF-8 printers, so output encoding does not follow the
    // platform default.
    System.setOut(new PrintStream(System.out, true, "UTF-8"));
    System.setErr(new PrintStream(System.err, true, "UTF-8"));
    // -version is only recognised as the first argument and is handled before any connection is
    // attempted.
    if(args.length>=1&&args[0].equals("-version")){ System.out.println(Double.toString(EdbLook_VERSION)); System.exit(0); }
    if(!edb_connect())usage_and_exit();
    edb.egBegin();
    String style="ITEMIZE";
    String dml="PLAIN";
    String order = null;
    String condition="";
    // Bit flags: 1 listing, 2 table, 4 with-prefix, 8 with-postfix; for example --table
    // --with-prefix gives 6.
    int listingMode = 0;
    // An option takes its value only when one follows, so a trailing "-s" falls to the last branch
    // and becomes the condition; any unrecognised argument overwrites condition, so the last one
    // wins.
    for(int n=0; n<args.length; ++n){
      if((args[n].equals("-s")||args[n].equals("--style"))&&n+1<args.length){ style=args[++n]; }
      else if((args[n].equals("-d")||args[n].equals("--dml"))&&n+1<args.length){ dml=args[++n]; }
      else if((args[n].equals("-o")||args[n].equals("--order"))&&n+1<args.length){ order = args[++n]; }
      else if(args[n].equals("--table")) listingMode |= 2;
      else if(args[n].equals("--listing")) listingMode |= 1;
      else if(args[n].equals("--with-prefix")) listingMode |= 4;
      else if(args[n].equals("--with-postfix")) listingMode |= 8;
      else condition=args[n];
    }
    if(!TextUtility.textIsValid(condition))usage_and_exit();

    condition=TextUtility.textToOneLine(condition);

    EdbCatalogue ca=edb.egLook(condition, order);

    // Done before getInstance so the registration exists when the printer is built.
    EdbPrint.registerXNSpi("SPREADSHEET", "article", MyCSVArticle.class);
    EdbPrint ep=EdbPrint.getInstance(edb, style, EdbDoc.getInstance(edb, dml, System.out));
    if(ep==null)usage_and_exit();

    ep.clearEOI();

    int size=ca.size();
    ca.prefetchObjects(edb); // 高速化
    ep.printStart("Style: "+style+", DML: "+dml+", Condition: "+condition);
    ep.listingStart(listingMode);
    // The listing bit is tested before the table bit, so with both set each record becomes a list
    // item labelled i+1 (starting at 1); each item or row opens and closes its own listing or
    // table inside the outer listing.
    for(int i=0;i<size;i++){
      if( (listingMode & 1) != 0 ) { ep.listingStart(listingMode); ep.print(EdbDoc.createListItem(new EdbDoc.ItemLabel(i+1)).add(ep.createContent(ca.eid(i)))); ep.listingEnd(); }
      else if( (listingMode & 2) != 0 ) { ep.tableStart(listingMode, 0); ep.print(ep.createContent(ca.eid(i)).enclosedBy(EdbDoc.CT.TableRow)); ep.tableEnd(); }
      else ep.print(ep.createContent(ca.eid(i)));
    }
    ep.listingEnd();
    ep.printEnd();

    edb.egEnd();
    edb.egClose();
  }

  public static class MyCSVArticle extends Article.csv{

    String columns[] = new String[]{
      "@.author",
      "@.title",
      "@.subtitle",
      "@.keyword",
      "@.publisher",
      "@.magazine",
      "@.volume",
      "@.number",
      "@.page",
      "@.city",
      "@.date"
    };

    @Override
    protected EdbDoc.Content epCreate(EdbTuple tuple) {
      if(tuple==null) return EdbDoc.Text.Blank;
      EdbDoc.Container container = new EdbDoc.Container();
      // Three fixed fields come first: the record EID, the first valid EID under @.kind, and the
      // @.date value; a missing date leaves that field empty.
      container.add(new EdbDoc.RawText(tuple.eid()+"\t"));
      container.add(new EdbDoc.RawText(EdbTC.getFirstValidEID(tuple.seek("@.kind"))+"\t"));
      EdbDatum datum = EdbTC.getFirstDatum(tuple.seek("@.date"));
      if(datum!=null) container.add(new EdbDoc.RawText(datum.getDate().toString()));
      container.add(new EdbDoc.RawText("\t"));
      for(int i = 0; i < columns.length; i++){
        final EdbTC tc = tuple.seek(columns[i]);
        // The tab is added even when the column is absent, so every line carries 3 + 11 = 14 tabs
        // and columns stay aligned.
        if(tc!=null) container.add(ep.createContent(tc));
        container.add(new EdbDoc.RawText("\t"));
      }
      container.add(new EdbDoc.RawText("\n"));
      return container;
    }

    @Override
    protected EdbDoc.Content epCreate(EdbDatum datum) {
      // A datum referring to another record prints that record in CAPTION style; the finally pop
      // restores the previous style even if createContent throws.
      if(datum.eidIsValid()){
        ep.push("CAPTION");
        try{ return ep.createContent(datum.eid()); } finally{ ep.pop(); }
      }else return ep.createValue(datum);
    }

  }

}
