/*
 * Command-line front end: args[0] is the server ip, args[1] the port and args[2] the request type,
 * which picks one of five handlers that read their own later positions. Each handler reads its
 * input file, calls AnySignClientTool, prints the status code and info, and writes an output file.
 * pdfVerify always writes; the others write only on SUCCESS.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ClientSignBean;
import cn.org.bjca.seal.esspdf.client.message.ClientSignMessage;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ESSPDFClientCommandTool {

	public static void main(String[] args) throws Exception {

		// Fewer than three arguments throw ArrayIndexOutOfBoundsException, and an unknown type
		// throws an Exception.
		String reqType = args[2];
		if (reqType.equals(ClientConstant.REQUEST_TYPE_PDFSIGN)) {
			ESSPDFClientCommandTool.pdfSign(args);
		} else if (reqType.equals(ClientConstant.REQUEST_TYPE_PDFVERIFIY)) {
			ESSPDFClientCommandTool.pdfVerify(args);
		} else if (reqType.equals(ClientConstant.REQUEST_TYPE_CLIENT_DIGEST)) {
			ESSPDFClientCommandTool.genClientSignDigest(args);
		} else if (reqType.equals(ClientConstant.REQUEST_TYPE_CLIENT_SIGN)) {
			ESSPDFClientCommandTool.genClientSign(args);
		} else if (reqType.equals(ClientConstant.REQUEST_TYPE_WORDSIGN)) {
			ESSPDFClientCommandTool.pdfSignByWord(args);
		} else {
			throw new Exception("reqType error");
		}

	}

	/**
	 * pdf签章接口
	 * 
	 * @param args
	 * @throws IOException
	 * @throws Exception
	 */
	private static void pdfSign(String[] args) throws IOException, Exception {

		String ip = args[0];
		// A non-numeric port throws NumberFormatException before any file is read.
		int port = Integer.valueOf(args[1]);

		String ruleNumArray = args[3];
		String inputFilePath = args[4];
		String outputFilePath = args[5];
		ArrayList<String> ruleNumList = new ArrayList<String>();
		// Several rule numbers are joined by "#" in one argument; for example R1#R2 becomes the
		// list R1, R2.
		String[] ruleNums = ruleNumArray.split("#");
		for (int i = 0, n = ruleNums.length; i < n; i++) {
			ruleNumList.add(ruleNums[i]);
		}
		byte[] pdfBty = ClientUtil.readFileToByteArray(new File(inputFilePath));
		AnySignClientTool tool = new AnySignClientTool(ip, port);
		ChannelMessage message = tool.pdfSign(ruleNumList, pdfBty);
		System.out.println(message.getStatusCode() + " " + message.getStatusInfo());
		if (message.getStatusCode().equals(ErrorCode.SUCCESS)) {
			ClientUtil.writeByteArrayToFile(new File(outputFilePath), message.getBody());
			System.out.println("输出文件路径：" + outputFilePath);
		}
	}

	/**
	 * pdf签章签名验证接口
	 * 
	 * @param args
	 * @throws IOException
	 * @throws Exception
	 */
	private static void pdfVerify(String[] args) throws IOException, Exception {

		String ip = args[0];
		int port = Integer.valueOf(args[1]);

		String inputFilePath = args[3];
		String outputFilePath = args[4];

		byte[] pdfBty = ClientUtil.readFileToByteArray(new File(inputFilePath));
		AnySignClientTool tool = new AnySignClientTool(ip, port);
		ChannelMessage message = tool.pdfVerify(pdfBty);

		System.out.println(message.getStatusCode() + " " + message.getStatusInfo());

		// Writes the status code text in the platform charset whatever the result, so the output
		// file records failures too.
		ClientUtil.writeByteArrayToFile(new File(outputFilePath), message.getStatusCode().getBytes());

	}

	/**
	 * 生成客户端摘要值接口
	 * 
	 * @param args
	 * @throws IOException
	 * @throws Exception
	 */
	private static void genClientSignDigest(String[] args) throws IOException, Exception {
		String ip = args[0];
		int port = Integer.valueOf(args[1]);

		// Positions 3 to 14 are keyword, moveType, searchOrder, moveSize, heightMoveSize, width,
		// height, fileUniqueId, PDF path, signCert, sealImg and output path. moveSize and
		// heightMoveSize must parse as integers and width and height as floats.
		String keyword = args[3];
		String moveType = args[4];
		String searchOrder = args[5];
		Integer moveSize = Integer.parseInt(args[6]);
		Integer heightMoveSize = Integer.parseInt(args[7]);
		float width = Float.parseFloat(args[8]);
		float height = Float.parseFloat(args[9]);
		String fileUniqueId = args[10];
		String pathname = args[11];
		String signCert = args[12];
		String sealImg = args[13];
		String outputFilePath = args[14];

		byte[] pdfBty = ClientUtil.readFileToByteArray(new File(pathname));

		// Exactly one message goes in the list; width, height, certificate and seal image are
		// passed to the tool call rather than stored in it.
		List<ClientSignMessage> clientSignMessages = new ArrayList<ClientSignMessage>();
		ClientSignMessage clientSignMessage = new ClientSignMessage();
		clientSignMessage.setKeyword(keyword);
		clientSignMessage.setMoveType(moveType);
		clientSignMessage.setSearchOrder(searchOrder);
		clientSignMessage.setPdfBty(pdfBty);
		clientSignMessage.setFileUniqueId(fileUniqueId);
		clientSignMessage.setHeightMoveSize(heightMoveSize);
		clientSignMessage.setMoveSize(moveSize);
		clientSignMessages.add(clientSignMessage);
		AnySignClientTool tool = new AnySignClientTool(ip, port);
		ChannelMessage message = tool.genClientSignDigest(clientSignMessages, signCert, sealImg, width, height);
		System.out.println(message.getStatusCode() + " " + message.getStatusInfo());

		// The digest reply body is written only on SUCCESS; otherwise this handler writes no
		// output file.
		if (message.getStatusCode().equals(ErrorCode.SUCCESS)) {
			ClientUtil.writeByteArrayToFile(new File(outputFilePath), message.getBody());
		}
	}

	/**
	 * 生成pdf接口
	 * 
	 * @param args
	 * @throws IOException
	 * @throws Exception
	 */
	private static void genClientSign(String[] args) throws IOException, Exception {
		String ip = args[0];
		int port = Integer.valueOf(args[1]);
		String filepath = args[3];
		String outputFilePath = args[4];
		// The JSON file is decoded with the platform default charset.
		String json = new String(ClientUtil.readFileToByteArray(new File(filepath)));
		AnySignClientTool tool = new AnySignClientTool(ip, port);
		ChannelMessage message = tool.genClientSign(json);
		System.out.println(message.getStatusCode() + " " + message.getStatusInfo());
		if (message.getStatusCode().equals(ErrorCode.SUCCESS)) {
			List<ClientSignBean> signBeanList = message.getClientSignList();
			// Only the first ClientSignBean's PDF is written, even if the reply lists more.
			ClientUtil.writeByteArrayToFile(new File(outputFilePath), signBeanList.get(0).getPdfBty());
		}

	}

	/**
	 * Word-based signing: args[3] is one rule number, not split at "#", args[4] is the input file
	 * and args[5] is the output file.
	 */
	private static void pdfSignByWord(String[] args) throws IOException, Exception {
		String ip = args[0];
		int port = Integer.valueOf(args[1]);
		String ruleNum = args[3];
		String filepath = args[4];
		String outputFilePath = args[5];
		AnySignClientTool tool = new AnySignClientTool(ip, port);
		ChannelMessage message = tool.pdfSignByWord(ruleNum, ClientUtil.readFileToByteArray(new File(filepath)));
		System.out.println(message.getStatusCode() + " " + message.getStatusInfo());
		if (message.getStatusCode().equals(ErrorCode.SUCCESS)) {
			ClientUtil.writeByteArrayToFile(new File(outputFilePath), message.getBody());
		}
	}

}
