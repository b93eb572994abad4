/*
 * JNA mapping of a native parameter block holding room and client ids, credentials, a client type,
 * two server port/address pairs, a file path, extension parameters and an audio type. Text fields
 * are fixed-size byte arrays whose lengths set the native size. getFieldOrder gives JNA the memory
 * layout, ByReference and ByValue are subclasses for passing the block to native calls, and toJson
 * renders most of the fields as JSON text.
 */
package com.oblatix.videotalk.jna;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class StructureConfluenceParam extends Structure {

	public int m_iRoomId;		// 房间号
	public int m_uClientId;			// 用户ID
	public byte[] m_szCustomId = new byte[257];		// 用户自定义ID
	public byte[] m_szPassword = new byte[513];  	// 用户密码
	public byte m_iCltType;				// 客户端类型
	public short m_iStsPort;                       // 点播服务器端口号
	public byte[] m_szStsAddr = new byte[65];      // 点播服务器地址
	public short m_iVcPort;                        // 音视频服务器端口号
	public byte[] m_szVcAddr = new byte[65];       // 音视频服务器地址
	public byte[] m_szFilePath = new byte[129];//录像文件路径
	public byte[] m_szExtensionParas = new byte[513];//扩展参数
	public int m_audioType;		//音频格式
	
	@Override
	public List<String> getFieldOrder() {
		// JNA lays out memory in this order, so it must list every field and match the native
		// declaration.
		return Arrays.asList("m_iRoomId","m_uClientId", "m_szCustomId", "m_szPassword", "m_iCltType", "m_iStsPort", "m_szStsAddr",
				"m_iVcPort", "m_szVcAddr", "m_szFilePath", "m_szExtensionParas", "m_audioType");
	}
	
	public static class ByReference extends StructureConfluenceParam implements Structure.ByValue
    {
    }
	
	public static class ByValue extends StructureConfluenceParam implements Structure.ByValue
    {
    }

    /**
     * Each byte array is turned into a String over its full length with the platform default
     * charset; the custom-id and password bytes appear under the keys m_szSelfId and
     * m_szAuthToken.
     */
    public String toJson(){
		String json = "{\n" +
				"\"m_iRoomId\": " + m_iRoomId +",\n"
				+ "\"m_uClientId\": " + m_uClientId + ",\n"
				+ "\"m_szSelfId\": \"" + new String(m_szCustomId) + "\",\n"
				+ "\"m_szAuthToken\": \"" + new String(m_szPassword) + "\",\n"
				+ "\"m_iCltType\": " + m_iCltType + ",\n"
				+ "\"m_iStsPort\": " + m_iStsPort + ",\n"
				+ "\"m_szStsAddr\": \"" + new String(m_szStsAddr) + "\",\n"
				+ "\"m_iVcPort\": \"" + m_iVcPort + "\",\n"
				+ "\"m_szVcAddr\": \"" + new String(m_szVcAddr) + "\",\n"
				+ "\"m_szFilePath\": \"" + new String(m_szFilePath) + "\",\n"
				+ "\"m_szExtensionParas\": \"" + new String(m_szExtensionParas)
				+ "\"\n}";
		return json;
	}
}
