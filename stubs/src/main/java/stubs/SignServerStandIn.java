// Stand-in for the document-signing server, which cannot be had here. It is not the server: it
// speaks the same framed protocol and computes each reply from the request, so that every tool call
// can run. To "sign" is to append one text line naming the request's fields; to "verify" is to find
// those lines again. Run: java -cp target/<jar>:target/lib/* stubs.SignServerStandIn [port] [host]
package stubs;

import cn.org.bjca.anysign.components.bean.message.MessageBodyReference;
import cn.org.bjca.anysign.components.bean.message.MessageBodyReferences;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessage;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessages;
import cn.org.bjca.seal.esspdf.client.message.VerifyMessage;
import cn.org.bjca.seal.esspdf.client.message.VerifyResult;
import cn.org.bjca.seal.esspdf.client.utils.ArrayUtil;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;
import cn.org.bjca.seal.esspdf.client.utils.HexConvertor;
import cn.org.bjca.seal.esspdf.client.utils.JsonMapper;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignServerStandIn {

	static final String MARK = "%STAND-IN SIGNED";
	/** The request fields a signature line names, in this order. */
	private static final String[] FIELDS = { "ruleNum", "ruleNumList", "templateNum", "serverSealNum",
			"signPolicyNum", "signCert", "signType", "orgCode", "contents", "dataHash", "sealWidth", "sealHeight",
			"extentionBean", "waterMarkTemplate", "businessInfo", "sealImg" };
	private static final List<String> BATCH_TYPES = Arrays.asList("20", "21", "45", "111", "112",
			"209", "226", "227");

	private final ObjectMapper plain = new ObjectMapper();
	private final JsonMapper beans = JsonMapper.nonDefaultMapper();
	/** Files of each type 14 request, by fileUniqueId, with that request, for a later type 15. */
	private final Map<String, Object[]> kept = new ConcurrentHashMap<String, Object[]>();
	private final ServerSocket server;

	public SignServerStandIn(String host, int port) throws IOException {
		InetAddress address = InetAddress.getByName(host);
		if (!address.isLoopbackAddress()) {
			throw new IllegalArgumentException("the stand-in serves loopback addresses only: " + host);
		}
		server = new ServerSocket(port, 50, address);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
		String host = args.length > 1 ? args[1] : "127.0.0.1";
		SignServerStandIn standIn = new SignServerStandIn(host, port);
		System.out.println("stand-in signing server on " + host + ":" + standIn.getPort());
		standIn.serve();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** Serves on a daemon thread and returns at once. */
	public void start() {
		Thread thread = new Thread(this::serve, "stand-in-server");
		thread.setDaemon(true);
		thread.start();
	}

	private void serve() {
		while (true) {
			try {
				final Socket socket = server.accept();
				Thread thread = new Thread(() -> handle(socket));
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** One request and one reply per connection. */
	private void handle(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] head = new byte[in.readInt()];
			in.readFully(head);
			byte[] body = new byte[in.readInt()];
			in.readFully(body);
			byte[][] reply;
			try {
				reply = answer(plain.readValue(head, Map.class), body);
			} catch (Exception e) {
				reply = reply("300", null);
			}
			ByteArrayOutputStream frame = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(frame);
			out.writeInt(reply[0].length);
			out.write(reply[0]);
			out.writeInt(reply[1].length);
			out.write(reply[1]);
			s.getOutputStream().write(frame.toByteArray());
			s.getOutputStream().flush();
		} catch (IOException e) {
			// the client went away; nothing to answer
		}
	}

	@SuppressWarnings("unchecked")
	private byte[][] answer(Map<String, Object> req, byte[] body) throws Exception {
		String type = String.valueOf(req.get("type"));
		if (BATCH_TYPES.contains(type)) {
			return batch(req, body);
		}
		List<byte[]> parts = new ArrayList<byte[]>();
		switch (type) {
		case "5":
		case "235":
			return reply("200", line(req, null));
		case "204":
			String text = new String(body, StandardCharsets.UTF_8);
			if (text.matches("[0-9]+")) {
				byte[] random = new byte[Integer.parseInt(text)];
				new SecureRandom().nextBytes(random);
				return reply("200", random);
			}
			// not a number: an OFD verify request
		case "2":
		case "41":
		case "102":
		case "202":
			return verify(body);
		case "14":
			return reply("200", digest(req, body));
		case "15":
			return clientSign(body);
		case "2000":
			parts.add(sign(body, req, null));
			return references(parts);
		case "2001":
			for (Map<String, Object> info : list(req.get("externalAnyWriteInfoList"))) {
				for (Map<String, Object> pdf : list(info.get("generatePDFInfoList"))) {
					parts.add(sign(decode(pdf.get("docContent")), req, null));
				}
			}
			return references(parts);
		case "6002":
			Map<String, Object> challenge = (Map<String, Object>) req.get("anyWriteChallengeCodeReqMessage");
			for (Map<String, Object> pdf : list(challenge.get("challengeCodePDFInfos"))) {
				Map<String, Object> info = (Map<String, Object>) pdf.get("generatePDFInfo");
				parts.add(sign(decode(info.get("docContent")), req, null));
			}
			return references(parts);
		case "3206":
			for (int i = 1; i <= list(req.get("externalAnyWriteInfoList")).size(); i++) {
				parts.add(line(req, Collections.<String, Object>singletonMap("entry", i)));
			}
			return references(parts);
		default:
			return reply("200", sign(body, req, null));
		}
	}

	/** Files back to back in num order; user-storage files are read from and written to disk. */
	private byte[][] batch(Map<String, Object> req, byte[] body) throws Exception {
		List<Map<String, Object>> messages = sortedByNum(list(req.get("clientSignMessages")));
		ServerDigestMessages result = new ServerDigestMessages();
		byte[] signedAll = new byte[0];
		int offset = 0;
		for (Map<String, Object> message : messages) {
			Map<String, Object> extra = new LinkedHashMap<String, Object>();
			extra.put("fileUniqueId", message.get("fileUniqueId"));
			extra.put("fileRuleNumList", message.get("ruleNumList"));
			extra.put("keywords", pick(message.get("keywordBeanList"), "keyword"));
			extra.put("signRuleNums", pick(message.get("signRuleBeanList"), "ruleNum"));
			ServerDigestMessage entry = new ServerDigestMessage();
			entry.setNum(number(message.get("num")));
			entry.setFileUniqueId((String) message.get("fileUniqueId"));
			entry.setStatusCode("200");
			byte[] signed;
			if (Boolean.TRUE.equals(message.get("isUserStorage"))) {
				String in = (String) message.get("docFilePath");
				String out = ClientUtil.isBlank((String) message.get("docOutFilePath")) ? in
						: (String) message.get("docOutFilePath");
				signed = sign(ClientUtil.readFileToByteArray(new File(in)), req, extra);
				ClientUtil.writeByteArrayToFile(new File(out), signed);
				entry.setUserStorage(true);
				entry.setDocOutFilePath(out);
			} else {
				int size = number(message.get("fileSize"));
				if (size == 0 && messages.size() == 1) {
					size = body.length;
				}
				signed = sign(ArrayUtil.subArray(body, offset, offset + size), req, extra);
				offset += size;
				signedAll = ArrayUtil.mergeArray(signedAll, signed);
			}
			entry.setFileSize(signed.length);
			result.getDigestMessages().add(entry);
		}
		return reply(beans.toJson(result), signedAll);
	}

	/** Hex SHA-256 of each file; the files are kept for the type 15 request that follows. */
	private byte[] digest(Map<String, Object> req, byte[] body) throws Exception {
		ServerDigestMessages result = new ServerDigestMessages();
		int offset = 0;
		for (Map<String, Object> message : sortedByNum(list(req.get("clientSignMessages")))) {
			int size = number(message.get("fileSize"));
			byte[] file = ArrayUtil.subArray(body, offset, offset + size);
			offset += size;
			String fileUniqueId = (String) message.get("fileUniqueId");
			kept.put(fileUniqueId, new Object[] { file, req });
			ServerDigestMessage entry = new ServerDigestMessage();
			entry.setNum(number(message.get("num")));
			entry.setFileUniqueId(fileUniqueId);
			entry.setFileSize(size);
			entry.setHashData(HexConvertor.bytesToHexString(MessageDigest.getInstance("SHA-256").digest(file)));
			result.getDigestMessages().add(entry);
		}
		return beans.toJson(result).getBytes(StandardCharsets.UTF_8);
	}

	/** Signs each kept file with its client signature data. */
	@SuppressWarnings("unchecked")
	private byte[][] clientSign(byte[] body) throws Exception {
		ServerDigestMessages request = beans.fromJson(new String(body, StandardCharsets.UTF_8),
				ServerDigestMessages.class);
		ServerDigestMessages result = new ServerDigestMessages();
		byte[] signedAll = new byte[0];
		for (ServerDigestMessage message : request.getDigestMessages()) {
			Object[] file = kept.get(message.getFileUniqueId());
			if (file == null) {
				return reply("300", null);
			}
			Map<String, Object> extra = new LinkedHashMap<String, Object>();
			extra.put("fileUniqueId", message.getFileUniqueId());
			extra.put("clientSignData", message.getClientSignData());
			byte[] signed = sign((byte[]) file[0], (Map<String, Object>) file[1], extra);
			signedAll = ArrayUtil.mergeArray(signedAll, signed);
			ServerDigestMessage entry = new ServerDigestMessage();
			entry.setNum(message.getNum());
			entry.setFileUniqueId(message.getFileUniqueId());
			entry.setFileSize(signed.length);
			entry.setStatusCode("200");
			result.getDigestMessages().add(entry);
		}
		return reply(beans.toJson(result), signedAll);
	}

	/** One VerifyMessage per signature line, named by that line's ruleNum; head "300" when none. */
	private byte[][] verify(byte[] doc) throws IOException {
		VerifyResult result = new VerifyResult();
		List<VerifyMessage> found = new ArrayList<VerifyMessage>();
		Matcher lines = Pattern.compile(Pattern.quote(MARK) + "[^\n]*").matcher(new String(doc, StandardCharsets.UTF_8));
		while (lines.find()) {
			Matcher ruleNum = Pattern.compile(" ruleNum=(\\S*)").matcher(lines.group());
			VerifyMessage message = new VerifyMessage();
			message.setFieldName(ruleNum.find() ? ruleNum.group(1) : null);
			message.setStatusCode("200");
			found.add(message);
		}
		result.setStatusCode(found.isEmpty() ? "300" : "200");
		result.setMessage(found);
		return reply(result.getStatusCode(), plain.writeValueAsBytes(result));
	}

	private byte[][] references(List<byte[]> parts) {
		MessageBodyReferences references = new MessageBodyReferences();
		references.setMessageBodyReferences(new ArrayList<MessageBodyReference>());
		byte[] all = new byte[0];
		for (byte[] part : parts) {
			MessageBodyReference reference = new MessageBodyReference();
			reference.setNum(references.getMessageBodyReferences().size() + 1);
			reference.setFileSize(part.length);
			references.getMessageBodyReferences().add(reference);
			all = ArrayUtil.mergeArray(all, part);
		}
		return reply(beans.toJson(references), all);
	}

	private byte[] sign(byte[] doc, Map<String, Object> req, Map<String, Object> extra) throws IOException {
		return ArrayUtil.mergeArray(doc, line(req, extra));
	}

	/** The signature line: the request type, then each field the request carried. */
	private byte[] line(Map<String, Object> req, Map<String, Object> extra) throws IOException {
		StringBuilder sb = new StringBuilder(MARK).append(" type=").append(req.get("type"));
		for (String field : FIELDS) {
			Object value = req.get(field);
			if (carried(value)) {
				sb.append(' ').append(field);
				sb.append("sealImg".equals(field) ? ".length=" + ((String) value).length() : "=" + text(value));
			}
		}
		if (extra != null) {
			for (Map.Entry<String, Object> entry : extra.entrySet()) {
				if (carried(entry.getValue())) {
					sb.append(' ').append(entry.getKey()).append('=').append(text(entry.getValue()));
				}
			}
		}
		return sb.append('\n').toString().getBytes(StandardCharsets.UTF_8);
	}

	private boolean carried(Object value) {
		return value != null && !"".equals(value) && !(value instanceof Collection && ((Collection<?>) value).isEmpty())
				&& !(value instanceof Number && ((Number) value).doubleValue() == 0);
	}

	private String text(Object value) throws IOException {
		return value instanceof String ? (String) value : plain.writeValueAsString(value);
	}

	/** The head as given, and the body; an empty body is replaced by the head text. */
	private static byte[][] reply(String head, byte[] body) {
		byte[] headBty = head.getBytes(StandardCharsets.UTF_8);
		return new byte[][] { headBty, body == null || body.length == 0 ? headBty : body };
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Object value) {
		return value == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) value;
	}

	private static List<Object> pick(Object beans, String key) {
		List<Object> values = new ArrayList<Object>();
		for (Map<String, Object> bean : list(beans)) {
			values.add(bean.get(key));
		}
		return values;
	}

	private static List<Map<String, Object>> sortedByNum(List<Map<String, Object>> messages) {
		List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>(messages);
		Collections.sort(sorted, Comparator.comparingInt(m -> number(m.get("num"))));
		return sorted;
	}

	private static int number(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}

	private static byte[] decode(Object base64) {
		return Base64.getDecoder().decode((String) base64);
	}
}
