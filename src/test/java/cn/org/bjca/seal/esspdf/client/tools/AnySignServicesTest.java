/*
 * Exercises AnySignClientTool's non-signing services: verification, templates, barcodes,
 * client-side signing, OFD, evidence packages, certificates and seals. It also covers fallback
 * across several server addresses and the GBK conversion shared by the tool classes. Many results
 * are checked with StandIn.assertSigned. The helpers here parse verify replies, fill in client
 * signatures between the two client-side signing calls, and check replies split into
 * MessageBodyReference parts.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.anysign.components.bean.message.AnyWriteChallengeCodeReqMessage;
import cn.org.bjca.anysign.components.bean.message.AnyWriteDataReqMessage;
import cn.org.bjca.anysign.components.bean.message.ChallengeCodePDFInfo;
import cn.org.bjca.anysign.components.bean.message.EhcacheConfigBean;
import cn.org.bjca.anysign.components.bean.message.ExternalAnyWriteInfo;
import cn.org.bjca.anysign.components.bean.message.ExternalEncryptPackageInfo;
import cn.org.bjca.anysign.components.bean.message.MessageBodyReference;
import cn.org.bjca.anysign.terminal.model.AttachmentInfo;
import cn.org.bjca.common.model.GeneratePDFInfo;
import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ClientSignBean;
import cn.org.bjca.seal.esspdf.client.message.ClientSignMessage;
import cn.org.bjca.seal.esspdf.client.message.ExtentionBean;
import cn.org.bjca.seal.esspdf.client.message.MessageBean;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessage;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessages;
import cn.org.bjca.seal.esspdf.client.message.SignSealImageBean;
import cn.org.bjca.seal.esspdf.client.message.VerifyResult;
import cn.org.bjca.seal.esspdf.client.pools.ConnectionThreadPool;
import cn.org.bjca.seal.esspdf.client.utils.JsonMapper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.RECT;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.file;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.rect;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.rules;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.PDF;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.assertSigned;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.bytes;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.lineAfter;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** AnySignClientTool's other services against the stand-in. */
class AnySignServicesTest {

	AnySignClientTool tool;

	@BeforeEach
	void connect() throws Exception {
		// Each test gets its own tool instance, bound to the StandIn port on loopback.
		tool = new AnySignClientTool("127.0.0.1", StandIn.PORT);
	}
	final byte[] data = bytes("<data/>");

	/**
	 * There are two levels of status. The reply's statusCode must be 200, and the body is a JSON
	 * VerifyResult with its own status and a message list.
	 */
	static VerifyResult verified(ChannelMessage reply) {
		assertEquals("200", reply.getStatusCode());
		return JsonMapper.nonDefaultMapper().fromJson(new String(reply.getBody(), StandardCharsets.UTF_8), VerifyResult.class);
	}

	/**
	 * The first message entry's field name must equal the rule the document was signed with, which
	 * is R1 for every caller here.
	 */
	static void assertVerified(ChannelMessage reply, String fieldName) {
		VerifyResult result = verified(reply);
		assertEquals("200", result.getStatusCode());
		assertEquals(fieldName, result.getMessage().get(0).getFieldName());
		assertEquals("200", result.getMessage().get(0).getStatusCode());
	}

	@Test
	void verifies() throws Exception {
		// A document signed with R1 is checked through four verify entry points. The unsigned PDF
		// is then expected to give 300 and an empty message list.
		byte[] signed = tool.pdfSign("R1", PDF).getBody();
		assertVerified(tool.pdfVerify(signed), "R1");
		assertVerified(tool.pdfVerify("ORG1", signed), "R1");
		assertVerified(tool.pdfVerifyWithAnysign(signed), "R1");
		assertVerified(tool.pdfFormVerify(signed, "2"), "R1");
		ChannelMessage unsigned = tool.pdfVerify(PDF);
		assertEquals("300", unsigned.getStatusCode());
		assertTrue(JsonMapper.nonDefaultMapper().fromJson(new String(unsigned.getBody(), StandardCharsets.UTF_8), VerifyResult.class).getMessage().isEmpty());
	}

	@Test
	void generatesDocumentsFromTemplates() throws Exception {
		// Template calls send data as the body. The expected text shows templateNum T1 and, for
		// signing, the rules split into ruleNum R1 and a ruleNumList holding the rest.
		assertSigned(tool.genPDFDocument("T1", data), data, "type=3 templateNum=T1\n");
		assertSigned(tool.genPDFDocumentAndSign("T1", "R1", data), data, "type=4 ruleNum=R1 templateNum=T1\n");
		assertSigned(tool.genPDFDocumentAndSign("T1", rules("R1", "R2"), data), data, "type=4 ruleNum=R1 ruleNumList=[\"R2\"] templateNum=T1\n");
		// The invoice file name is expected in orgCode.
		assertSigned(tool.genPDFInvoiceAndSign("T1", "R1", "inv.pdf", data), data, "type=13 ruleNum=R1 templateNum=T1 orgCode=inv.pdf\n");
		// The single argument R1 is expected as both ruleNum and templateNum, with the barcode
		// text in contents.
		assertSigned(tool.genPDFDocumentAndBarcodeAndSign("R1", data, "code"), data, "type=33 ruleNum=R1 templateNum=R1 contents=code\n");
	}

	@Test
	void makesBarcodes() throws Exception {
		// The barcode variants differ by type. Forms that take a PDF carry the barcode text in
		// contents, while the data-only forms send only data.
		assertSigned(tool.genBarcode("B1", "code", PDF), PDF, "type=6 ruleNum=B1 contents=code\n");
		assertSigned(tool.genBarcode("B1", data), data, "type=7 ruleNum=B1\n");
		assertSigned(tool.genBarcodeImage("B1", data), data, "type=8 ruleNum=B1\n");
		// In genBarcodeAndSign the barcode rule is sent as ruleNum and the signing rule goes in
		// templateNum.
		assertSigned(tool.genBarcodeAndSign("B1", "R1", "code", PDF), PDF, "type=10 ruleNum=B1 templateNum=R1 contents=code\n");
		assertSigned(tool.genBarcodeAndSign("B1", "R1", data), data, "type=9 ruleNum=B1 templateNum=R1\n");
		assertSigned(tool.genBarcodeAndSignByWord("B1", "R1", "code", data), data, "type=16 ruleNum=B1 templateNum=R1 contents=code\n");
		// genBarcodeAndSeal sends an encoded form of data joined to the two extra strings by &&.
		// When the last argument is null, neither extra string appears.
		assertSigned(tool.genBarcodeAndSeal("R1", data, "DS", "UC"), bytes("PGRhdGEvPg==&&DS&&UC"), "type=17 ruleNum=R1\n");
		assertSigned(tool.genBarcodeAndSeal("R1", data, "DS", null), bytes("PGRhdGEvPg=="), "type=17 ruleNum=R1\n");
		// This uses the same type 6 as genBarcode and is marked by signType=1.
		assertSigned(tool.genBarcodeMultPage("B1", "code", PDF), PDF, "type=6 ruleNum=B1 signType=1 contents=code\n");
		// The barcode text itself becomes the request body.
		assertSigned(tool.barcodeVerify("code"), bytes("code"), "type=18\n");
	}

	@Test
	void documentUtilities() throws Exception {
		// Each of these utilities sends the PDF as the body. pdfToImages carries the image format
		// in ruleNum, and genSignField carries its ##-separated field spec in contents.
		assertSigned(tool.exportXMLData(PDF), PDF, "type=11\n");
		assertSigned(tool.exportXFAXMLData(PDF), PDF, "type=42\n");
		assertSigned(tool.queryPdfInfo(PDF), PDF, "type=25\n");
		assertSigned(tool.pdfToImages(PDF, "png"), PDF, "type=19 ruleNum=png\n");
		assertSigned(tool.genSignField("R1", "1##10##20##30##40", PDF), PDF, "type=29 ruleNum=R1 contents=1##10##20##30##40\n");
		assertSigned(tool.genSignFieldByXML("R1", data), data, "type=30 ruleNum=R1\n");
		assertSigned(tool.clearSignature(PDF), PDF, "type=32\n");
	}

	/** The digest reply with each file's client signature data filled in. */
	static String signJson(ChannelMessage digest) {
		assertEquals("200", digest.getStatusCode());
		JsonMapper mapper = JsonMapper.nonDefaultMapper();
		ServerDigestMessages messages = mapper.fromJson(new String(digest.getBody(), StandardCharsets.UTF_8), ServerDigestMessages.class);
		// Each digest entry gets SIG- plus its fileUniqueId, so the line in each signed file shows
		// which digest it came from.
		for (ServerDigestMessage message : messages.getDigestMessages()) {
			message.setClientSignData("SIG-" + message.getFileUniqueId());
		}
		return mapper.toJson(messages);
	}

	@Test
	void signsOnTheClientSide() throws Exception {
		// Client-side signing takes two calls. genClientSignDigest returns digests for the files,
		// signJson fills in one signature per file, and genClientSign turns that JSON into signed
		// files in input order.
		List<ClientSignMessage> files = Arrays.asList(file("A", "pdf A"), file("B", "pdf B"));
		List<ClientSignBean> signed = tool.genClientSign(signJson(tool.genClientSignDigest(files, "CERT", "SEAL", 50, 40))).getClientSignList();
		for (int i = 0; i < 2; i++) {
			String id = i == 0 ? "A" : "B";
			assertEquals(id, signed.get(i).getSignUniqueId());
			String line = lineAfter(signed.get(i).getPdfBty(), bytes("pdf " + id));
			// The certificate, the seal size as floats and the 4-character seal string reach each
			// signed file together with its filled-in signature.
			assertTrue(line.contains(" signCert=CERT sealWidth=50.0 sealHeight=40.0 sealImg.length=4 fileUniqueId=" + id + " clientSignData=SIG-" + id + "\n"), line);
		}
		ExtentionBean extention = new ExtentionBean();
		extention.setTimeFromat("CHINESE_FORMAT");
		extention.setFontFamily("FONTFAMILY_KAITI");
		// The ExtentionBean names set here are expected back as a Chinese date pattern and as
		// KAITI.
		ChannelMessage digest = tool.genClientSignDigest(Collections.singletonList(file("C", "pdf C")), "CERT", "SEAL", 50, 40, extention);
		String line = lineAfter(tool.genClientSign(signJson(digest)).getClientSignList().get(0).getPdfBty(), bytes("pdf C"));
		assertTrue(line.contains("\"timeFromat\":\"yyyy年MM月dd日\"") && line.contains("\"fontFamily\":\"KAITI\""), line);
	}

	@Test
	void signsOfd() throws Exception {
		byte[] ofd = bytes("ofd document");
		// OFD calls mirror the PDF ones with types from 101 upward. Booleans appear as text in
		// templateNum and are joined by ## in the keyword form, where seal##2##0 comes from the
		// keyword arguments.
		assertSigned(tool.ofdSign("R1", ofd), ofd, "type=101 ruleNum=R1\n");
		assertSigned(tool.ofdSign(rules("R1", "R2"), ofd), ofd, "type=101 ruleNum=R1 ruleNumList=[\"R2\"]\n");
		assertSigned(tool.ofdSign("R1", "S1", "P1", ofd), ofd, "type=101 ruleNum=R1 serverSealNum=S1 signPolicyNum=P1\n");
		assertSigned(tool.ofdSignByParam(ofd, "S1", "cert1", true, rect()), ofd, "type=103 ruleNum=cert1 templateNum=true serverSealNum=S1 " + RECT + "\n");
		assertSigned(tool.ofdSignByKeyWord(ofd, "seal", 2, 0, "S1", "cert1", true, false), ofd,
				"type=104 ruleNum=cert1 templateNum=true##false serverSealNum=S1 contents=seal##2##0\n");
		// A document signed by ofdSign is expected to verify back to rule R1.
		assertVerified(tool.ofdVerify(tool.ofdSign("R1", ofd).getBody()), "R1");
		assertSigned(tool.genBarcodeAndOFD("B1", "code", ofd), ofd, "type=106 ruleNum=B1 contents=code\n");
		assertSigned(tool.genBarcodeAndSignOFD("B1", "R1", "code", ofd), ofd, "type=110 ruleNum=B1 templateNum=R1 contents=code\n");
	}

	static GeneratePDFInfo pdfInfo(String content) {
		GeneratePDFInfo info = new GeneratePDFInfo();
		info.setDocContent(bytes(content));
		return info;
	}

	/** Each part of a reply cut into messageBodyReferenceList: the given text, then a line of type. */
	static void assertParts(ChannelMessage reply, String type, String... parts) {
		// These calls return their results in messageBodyReferenceList and leave the body empty.
		assertEquals("200", reply.getStatusCode());
		assertEquals(0, reply.getBody().length);
		List<MessageBodyReference> references = reply.getMessageBodyReferenceList();
		assertEquals(parts.length, references.size());
		for (int i = 0; i < parts.length; i++) {
			// Each part must hold its given text followed by a marker line; an empty text is still
			// checked this way.
			String line = lineAfter(references.get(i).getFileBty(), bytes(parts[i]));
			assertTrue(line.startsWith("%STAND-IN SIGNED type=" + type), line);
		}
	}

	@Test
	void buildsEvidencePackages() throws Exception {
		assertParts(tool.anyWriteEncPackage(bytes("package")), "2000", "package");
		ExternalAnyWriteInfo info = new ExternalAnyWriteInfo();
		// Two empty infos are expected to give two parts with no leading text.
		assertParts(tool.anyWriteHashSign(Arrays.asList(info, new ExternalAnyWriteInfo())), "3206", "", "");
		AttachmentInfo evidence = new AttachmentInfo();
		evidence.setData("QUJD");
		ExternalEncryptPackageInfo encrypted = new ExternalEncryptPackageInfo();
		encrypted.setEncData(bytes("enc"));
		Map<Integer, List<AttachmentInfo>> evidenceList = new HashMap<Integer, List<AttachmentInfo>>();
		evidenceList.put(1, Collections.singletonList(evidence));
		encrypted.setEvidenceList(evidenceList);
		info.setEncryptPackageInfoList(Collections.singletonList(encrypted));
		info.setGeneratePDFInfoList(Arrays.asList(pdfInfo("doc 1"), pdfInfo("doc 2")));
		// One info with two generated PDFs gives two parts in order. The overload with a task id
		// and the one without it are checked alike.
		assertParts(tool.anyWritePDFSignFacade(Collections.singletonList(info), "task1"), "2001", "doc 1", "doc 2");
		// The call changes the caller's attachment: pointHash is set to a fixed 40-hex-digit value
		// and data is cleared.
		assertEquals("3c01bdbb26f358bab27f267924aa2c9a03fcfdb8", evidence.getPointHash());
		assertNull(evidence.getData());
		// This second call sends info after that change, so the evidence data is already null, yet
		// it still expects the same two parts.
		assertParts(tool.anyWritePDFSignFacade(Collections.singletonList(info)), "2001", "doc 1", "doc 2");
		assertSigned(tool.anyWriteDataSign(bytes("package")), bytes("package"), "type=4001\n");
		// An external data-sign request with nothing set gives an empty body.
		assertSigned(tool.anyWriteExternalDataSign(new AnyWriteDataReqMessage()), new byte[0], "type=4003\n");
		assertSigned(tool.anyWriteDataVerify(bytes("package"), "QUJD"), bytes("package"), "type=4002 contents=QUJD\n");
		ChallengeCodePDFInfo challenge = new ChallengeCodePDFInfo();
		challenge.setGeneratePDFInfo(pdfInfo("challenge doc"));
		AnyWriteChallengeCodeReqMessage challenges = new AnyWriteChallengeCodeReqMessage();
		challenges.setChallengeCodePDFInfos(Collections.singletonList(challenge));
		// The expected bytes for the challenge code reply are a single space.
		assertSigned(tool.anyWriteGenerateChallengeCode(challenges), bytes(" "), "type=6001\n");
		// Signing with challenge codes returns one part per challenge PDF.
		assertParts(tool.anyWriteChallengeCodeSign(challenges), "6002", "challenge doc");
		assertSigned(tool.anyWriteEhcacheConfig(new EhcacheConfigBean()), new byte[0], "type=8000\n");
	}

	@Test
	void certificateAndSignatureServices() throws Exception {
		// Certificate calls send data as the body, and policy numbers go in signPolicyNum.
		assertSigned(tool.applyOnceCert(data), data, "type=3201\n");
		assertSigned(tool.applyTimeStamp(data), data, "type=2101\n");
		assertSigned(tool.dataP1Sign("P1", data), data, "type=50 signPolicyNum=P1\n");
		assertSigned(tool.dataP1Verify("P1", data, bytes("sig")), data, "type=51 signPolicyNum=P1 contents=c2ln\n");
		// signData and verifySignedData reuse types 50 and 51 with signType=64. verifySignedData
		// sends the plain text as the body and the signature in contents.
		assertSigned(tool.signData("P1", data), data, "type=50 signPolicyNum=P1 signType=64\n");
		assertSigned(tool.verifySignedData("CERT", "plain", "SIG"), bytes("plain"), "type=51 signPolicyNum=CERT signType=64 contents=SIG\n");
		assertSigned(tool.validateCert("CERT"), bytes("CERT"), "type=205\n");
		// The OID is expected in signPolicyNum.
		assertSigned(tool.getCertInfoByOid("CERT", "1.2.3"), bytes("CERT"), "type=205 signPolicyNum=1.2.3\n");
		assertSigned(tool.getServerCertificate("P1"), bytes("P1"), "type=203\n");
		// genRandom(32) must return exactly 32 body bytes.
		ChannelMessage random = tool.genRandom(32);
		assertEquals("200", random.getStatusCode());
		assertEquals(32, random.getBody().length);
		assertSigned(tool.stf_CreateTSReponse("P1", data), data, "type=117 ruleNum=P1\n");
		assertSigned(tool.stf_VerifyTSValidity("TSS", data), data, "type=118 contents=TSS\n");
		// When data is null or left out, the timestamp check sends the bytes info instead.
		assertSigned(tool.stf_VerifyTSValidity("TSS", null), bytes("info"), "type=118 contents=TSS\n");
		assertSigned(tool.stf_VerifyTSValidity("TSS"), bytes("info"), "type=118 contents=TSS\n");
		// The hash travels in dataHash, with an empty body.
		assertSigned(tool.getHashSign("R1", "abcd"), new byte[0], "type=119 ruleNum=R1 dataHash=abcd\n");
	}

	@Test
	void sealsAndRules() throws Exception {
		SignSealImageBean image = new SignSealImageBean();
		image.setTempId("T1");
		// Seal image generation also expects a single space as the body.
		assertSigned(tool.generateSealImage(image), bytes(" "), "type=52\n");
		assertSigned(tool.getSignSealRule("R1"), new byte[0], "type=120 ruleNum=R1\n");
		MessageBean query = new MessageBean();
		query.setObjectType(MessageBean.SIGNSEALRULELIST);
		query.setReq_Name("name");
		// The query is sent as JSON holding only the fields that were set, objectType and
		// req_Name.
		assertSigned(tool.selectListByParam(query), bytes("{\"objectType\":\"3\",\"req_Name\":\"name\"}"), "type=46\n");
		// Only the start of the ExtentionBean JSON is matched here.
		assertSigned(tool.downloadImageByImageNum("S1", new ExtentionBean()), bytes("S1"), "type=49 extentionBean={");
	}

	@Test
	void severalServersFallBackToTheOneThatAnswers() throws Exception {
		// The second server listens on 127.0.0.2. dead is a port on which the first address is
		// expected not to answer.
		int second = StandIn.start("127.0.0.2");
		int dead = StandIn.deadPort();
		String[] addresses = { "127.0.0.1:" + dead, "127.0.0.2:" + second };
		AnySignClientTool anySign = new AnySignClientTool(addresses);
		// All forty calls must succeed even though one address fails, so each failed attempt has
		// to fall back to the server that answers.
		for (int i = 0; i < 40; i++) {
			assertSigned(anySign.pdfSign("R1", PDF), PDF, "type=1 ruleNum=R1\n");
		}
		Map<String, Integer> addressMap = InetAddressSingle.getInstance("").getAddressMap();
		assertEquals(Collections.singleton("127.0.0.2"), addressMap.keySet());
		// The other tool classes built from the same list also reach the live server, and a single
		// host:port string works as well.
		assertSigned(new ESSPDFFrontClientTool(addresses).pdfSign("R1", null, PDF), PDF, "type=1 ruleNum=R1\n");
		assertSigned(new ESSOFDClientTool(addresses).ofdSign("R1", PDF), PDF, "type=101 ruleNum=R1\n");
		assertSigned(new GBClientTool(addresses).pdfGBSign("R1", PDF), PDF, "type=201 ruleNum=R1\n");
		assertSigned(new AnySignClientTool("127.0.0.1:" + StandIn.PORT).pdfSign("R1", PDF), PDF, "type=1 ruleNum=R1\n");

		new stubs.SignServerStandIn("127.0.0.1", dead).start();
		ConnectionThreadPool retry = new ConnectionThreadPool("127.0.0.1", dead);
		retry.start();
		retry.interrupt();
		retry.join(10000);
		assertEquals(Integer.valueOf(dead), addressMap.get("127.0.0.1"));
	}

	@Test
	void convertsGbkToUtf8OnEveryTool() throws Exception {
		// The declaration names GBK. The expected output is the same text encoded as UTF-8, with
		// the declaration rewritten to UTF-8.
		String xml = "<?xml version=\"1.0\" encoding=\"GBK\"?><name>电子签章 阿卜杜勒·卡里姆 25°C</name>";
		byte[] expected = xml.replace("GBK", "UTF-8").getBytes(StandardCharsets.UTF_8);
		byte[] gbk = xml.getBytes("GBK");
		// Tools built with port 1 are included, so the conversion is expected to work with no
		// server listening there.
		for (BaseClientTool each : new BaseClientTool[] { tool, new ESSPDFFrontClientTool("127.0.0.1", 1),
				new ESSOFDClientTool("127.0.0.1", 1), new GBClientTool("127.0.0.1", 1) }) {
			assertArrayEquals(expected, each.gbkConvertToUTF8(gbk));
		}
	}
}
