// Stand-in for the EDB client: a value; "#N" refers to entry N.
package jp.ac.tokushima_u.edb;

public class EdbDatum{
  final String value;

  EdbDatum(String value){ this.value=value; }

  public boolean eidIsValid(){ return value.matches("#\\d+"); }
  public int eid(){ return Integer.parseInt(value.substring(1)); }
  public java.time.LocalDate getDate(){ return java.time.LocalDate.parse(value); }
  public String toString(){ return value; }
}
