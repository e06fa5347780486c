package com.garrarix.asm;

import java.util.Vector;

/**
 * <code>AsmRequestBlock</code> represents a request
 * to the ASM daemon: a command and its string parameters.
 */
class AsmRequestBlock
{
  private short m_command = 0;
  private Vector m_theParams = null;

  public AsmRequestBlock(short command)
  {
    m_command = command;
    m_theParams = new Vector();
  }

  public short getCommand()
  {
    return m_command;
  }

  /**
   * The number of bytes that follow the byte count in the request: the
   * command and the parameter count (two bytes each), then each parameter
   * with its terminating zero byte. The parameters are counted in the bytes
   * they are sent as.
   */
  public short getRemainingBytes()
  {
    int bytes = 2 + 2;
    for (int i = 0; i < nrParams(); i++)
      bytes += getParam(i).getBytes().length + 1;
    return (short) bytes;
  }

  public int nrParams()
  {
    return m_theParams.size();
  }

  public String getParam(int index)
  {
    return (String) m_theParams.elementAt(index);
  }

  public void addParam(String param)
  {
    m_theParams.addElement(param == null ? "" : param);
  }

  /**
   * A number goes as its decimal text.
   */
  public void addParam(int param)
  {
    m_theParams.addElement(String.valueOf(param));
  }
}
