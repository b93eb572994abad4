/*
 * JNA mapping of a native block holding a device serial, channel, stream type and auth token, with
 * fixed-size byte arrays for the text fields, subclasses for passing it to native calls, and
 * toJson rendering it as JSON text.
 */
package com.oblatix.videotalk.jna;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class StructureInviteDev extends Structure {

	public byte m_szDevSerial[] = new byte[33];		//设备序列号
	public int m_sChannel;				//通道号
	public int m_sDevStreamType;                    //设备码流类型
	public byte m_szAuthToken[] = new byte[513]        ;//拥有邀请权限的talktoken
	
	@Override
	public List<String> getFieldOrder() {
		// Sets the native memory layout; it must list every field.
		return Arrays.asList("m_szDevSerial","m_sChannel","m_sDevStreamType","m_szAuthToken");
	}
	
	public static class ByReference extends StructureInviteDev implements Structure.ByValue
    {
    }
	
	public static class ByValue extends StructureInviteDev implements Structure.ByValue
    {
    }

    /**
     * Byte arrays become Strings over their full length with the default charset.
     */
    public String toJson(){
		String json = "{\n" +
				"\"m_szDevSerial\": \"" + new String(m_szDevSerial) + "\",\n"
				+ "\"m_sChannel\": " + m_sChannel + ",\n"
				+ "\"m_sDevStreamType\": " + m_sDevStreamType + ",\n"
				+ "\"m_szAuthToken\": \"" + new String(m_szAuthToken) + "\"\n"+ "}";
		return json;
	}
}
