// Stand-in for the EDB printer: csv is the base of an article printer.
package jp.ac.tokushima_u.edb.print;

public class Article{
  public static class csv extends jp.ac.tokushima_u.edb.EdbPrint{}
}
