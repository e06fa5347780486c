package com.garrarix.asm;

import java.util.Vector;

/**
 * <code>AsmResponseBlock</code> represents a response
 * to a request to the ASM daemon.
 */
class AsmResponseBlock
{
  private short m_returnCode = 0;
  private short m_remainingBytes = 0;
  private Vector m_theMsgs = null;

  public AsmResponseBlock()
  {
    m_theMsgs = new Vector();
  }

  public short getReturnCode()
  {
    return m_returnCode;
  }

  public void setReturnCode(short code)
  {
    m_returnCode = code;
  }

  public int nrMsgs()
  {
    return m_theMsgs.size();
  }

  public void setRemainingBytes(short bytes)
  {
    m_remainingBytes = bytes;
  }

  public String getMsg(int index)
  {
    // An index at or past the count returns null instead of throwing. A negative index still
    // reaches elementAt and throws.
    if (index < nrMsgs())
      return (String) m_theMsgs.elementAt(index);
    else
      return null;
  }

  public void addMsg(String msg)
  {
    m_theMsgs.addElement(msg);
  }
}
