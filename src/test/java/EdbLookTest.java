/*
 * Runs the EdbLook program in its own JVM for each set of options and matches what it prints,
 * error output included, against entries 10, 11 and 12 of the article data.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class EdbLookTest{
  /**
   * The command is split on single spaces, so no argument may contain one, and the classpath is
   * relative, so the tests must run from the project root.
   */
  private static String run(String args)throws Exception{
    return new String(new ProcessBuilder(("java -cp target/classes "+args).split(" ")).redirectErrorStream(true).start().getInputStream().readAllBytes(), "UTF-8");
  }

  @Test public void version()throws Exception{ assertEquals("1.0\n", run("EdbLook -version")); }

  @Test public void condition()throws Exception{
    String out=run("EdbLook Plain");
    assertTrue(out, out.matches("Style: ITEMIZE, DML: PLAIN, Condition: Plain\n11 article @.kind=Proceedings @.author=Taro Sato .*\n"));
  }

  @Test public void order()throws Exception{
    // Sorting by kind and then by date must put entry 12 ahead of 10 and 11.
    assertTrue(run("EdbLook -o @.kind,@.date article").matches("(?s).*\n12 .*\n10 .*\n11 .*"));
  }

  @Test public void spreadsheet()throws Exception{
    assertTrue(run("EdbLook -s SPREADSHEET article").contains("\n10\t1\t2020-04-01\tHanako Tanaka, Taro Sato\tFast lookups\t\t\t\tJ. Data\t12\t\t1-10\t\t2020-04-01\t\n"));
  }

  @Test public void listing()throws Exception{
    assertTrue(run("EdbLook --listing article").matches("(?s).*\n1\\. 10 .*\n2\\. 11 .*\n3\\. 12 .*"));
  }

  @Test public void table()throws Exception{
    assertTrue(run("EdbLook --table article").matches("(?s)[^\n]*\n10 .*\n11 .*\n12 [^\n]*\n"));
  }

  @Test public void errors()throws Exception{
    assertTrue(run("EdbLook").startsWith("Usage"));
    assertTrue(run("EdbLook -s NONE article").startsWith("Usage"));
    // The property comes before the class name so the JVM takes it; connecting then fails, and the
    // usage text follows the error line.
    assertTrue(run("-Dedb.data=none EdbLook article").startsWith("Cannot connect to EDB\nUsage"));
  }
}
