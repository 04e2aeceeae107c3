/*
 * Error entry in the statistics list; toString shows the bare message when built from a string,
 * else the standard Throwable text.
 */
package hec.dataexchange.services.io;

public class MappedDataError extends Exception implements MappedDataOperation {
  String message;

  public MappedDataError (java.lang.Exception e){
    super(e);
  }

  public MappedDataError (String msg){
    super(msg);
    message = msg;
  }

  @Override
  public String toString(){
    if(message != null) {return message;}
    return super.toString();
  }
}
