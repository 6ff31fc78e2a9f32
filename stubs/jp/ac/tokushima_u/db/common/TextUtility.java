// Stand-in for the EDB common library.
package jp.ac.tokushima_u.db.common;

public class TextUtility{
  public static boolean textIsValid(String text){ return text!=null&&!text.isBlank(); }
  public static String textToOneLine(String text){ return String.join(" ", text.split("\\R")); }
}
