// Stand-in for the EDB printer's documents: every DML is written as plain text.
package jp.ac.tokushima_u.edb;

import java.io.PrintStream;

public class EdbDoc{
  public enum CT{ TableRow }

  final PrintStream out;

  EdbDoc(PrintStream out){ this.out=out; }

  public static EdbDoc getInstance(EDB edb, String dml, PrintStream out){
    return java.util.List.of("PLAIN", "XML", "HTML", "TeX").contains(dml)?new EdbDoc(out):null;
  }

  public static class Content{
    String text="";
    public Content enclosedBy(CT type){ return this; } // plain text has no table markup
    public String toString(){ return text; }
  }
  public static class Container extends Content{
    public Container add(Content content){ text+=content; return this; }
  }
  public static class RawText extends Content{
    public RawText(String text){ this.text=text; }
  }
  public static class Text extends Content{
    public static final Text Blank=new Text();
  }
  public static class ItemLabel extends RawText{
    public ItemLabel(int n){ super(n+". "); }
  }
  public static Container createListItem(ItemLabel label){ return new Container().add(label); }
}
