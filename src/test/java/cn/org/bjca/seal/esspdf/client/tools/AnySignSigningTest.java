/*
 * Exercises AnySignClientTool's signing calls against StandIn: by rule, at coordinates or
 * keywords, across pages, per page with watermarks, from images, in batches, from a file path, and
 * for Word, HTML and TIF input. Static helpers build the rectangle, keyword, rule and file beans
 * that AnySignServicesTest also imports. The expected strings show where each call places its
 * arguments in the request.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.message.AcrossPageBean;
import cn.org.bjca.seal.esspdf.client.message.AuthBean;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ClientSignBean;
import cn.org.bjca.seal.esspdf.client.message.ClientSignMessage;
import cn.org.bjca.seal.esspdf.client.message.ExtentionBean;
import cn.org.bjca.seal.esspdf.client.message.KeywordBean;
import cn.org.bjca.seal.esspdf.client.message.RectangleBean;
import cn.org.bjca.seal.esspdf.client.message.SignRuleBean;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static cn.org.bjca.seal.esspdf.client.tools.StandIn.PDF;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.assertSigned;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.bytes;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.lineAfter;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** AnySignClientTool's signing calls against the stand-in. */
class AnySignSigningTest {

	/**
	 * This is rect() written out: page 1, then left 10, top 20, right 30 and bottom 40 as
	 * ##-separated floats.
	 */
	static final String RECT = "contents=1##10.0##20.0##30.0##40.0";
	/**
	 * keyword() sets only the keyword, so the numbers after it are what the request is expected to
	 * carry for fields left unset.
	 */
	static final String KEYWORD = "contents=keyword##1##3##0##0";
	static final byte[] SEAL = bytes("seal image bytes");
	/**
	 * This is the Base64 length of the 16 SEAL bytes: five full groups of 3 bytes plus one padded
	 * group give 6 × 4 = 24 characters.
	 */
	static final int SEAL_BASE64 = 24;

	@TempDir
	Path dir;

	AnySignClientTool tool;

	@BeforeEach
	void connect() throws Exception {
		tool = new AnySignClientTool("127.0.0.1", StandIn.PORT);
	}

	static RectangleBean rect() {
		RectangleBean bean = new RectangleBean();
		bean.setPageNo(1);
		bean.setLeft(10);
		bean.setTop(20);
		bean.setRight(30);
		bean.setBottom(40);
		return bean;
	}

	static KeywordBean keyword() {
		KeywordBean bean = new KeywordBean();
		bean.setKeyword("keyword");
		return bean;
	}

	/**
	 * Returns a fixed-size list view over the arguments.
	 */
	static List<String> rules(String... ruleNums) {
		return Arrays.asList(ruleNums);
	}

	/**
	 * Builds a file whose content is in pdfBty. Its id is what the reply beans echo back as
	 * signUniqueId.
	 */
	static ClientSignMessage file(String id, String content) {
		ClientSignMessage message = new ClientSignMessage();
		message.setFileUniqueId(id);
		message.setPdfBty(bytes(content));
		return message;
	}

	@Test
	void signsByRule() throws Exception {
		// In the single-rule calls the rule goes in ruleNum, with the optional seal and policy in
		// serverSealNum and signPolicyNum.
		assertSigned(tool.pdfSign("R1", PDF), PDF, "type=1 ruleNum=R1\n");
		assertSigned(tool.pdfSign("R1", "S1", "P1", PDF), PDF, "type=1 ruleNum=R1 serverSealNum=S1 signPolicyNum=P1\n");
		List<String> ruleNums = rules("R1", "R2", "R3");
		// Of R1, R2 and R3, the first is sent as ruleNum and the rest as the JSON list
		// ruleNumList.
		assertSigned(tool.pdfSign(ruleNums, PDF), PDF, "ruleNum=R1 ruleNumList=[\"R2\",\"R3\"]\n");
		ExtentionBean extention = new ExtentionBean();
		extention.setOnSealTextList(Arrays.asList("AB", "CDE"));
		// With on-seal text set, the ExtentionBean is expected as JSON containing type 1. An empty
		// bean is expected with type 3.
		assertSigned(tool.pdfSign("R1", PDF, extention), PDF, "\"type\":1", "\"onSealTextList\":[\"AB\",\"CDE\"]");
		assertSigned(tool.pdfSign("R1", PDF, new ExtentionBean()), PDF, "extentionBean={", "\"type\":3");
		// pdfSignCreateImage adds a seal image field of length 1.
		assertSigned(tool.pdfSignCreateImage("R1", PDF), PDF, "type=1 ruleNum=R1 sealImg.length=1\n");
		assertSigned(tool.pdfSignKeyWord("R1", PDF), PDF, "type=48 ruleNum=R1\n");
		assertSigned(tool.pdfSignKeyWord("R1", "S1", "P1", PDF), PDF, "type=48 ruleNum=R1 serverSealNum=S1 signPolicyNum=P1\n");
	}

	@Test
	void speedSignAppendsTheReturnedSignature() throws Exception {
		// Speed sign also reports bodyLength, which must match the body it returns.
		ChannelMessage reply = tool.pdfSpeedSign(rules("R1", "R2"), PDF);
		assertSigned(reply, PDF, "type=5 ruleNum=R1 ruleNumList=[\"R2\"]\n");
		assertEquals(reply.getBody().length, reply.getBodyLength());
	}

	@Test
	void signsAtCoordinates() throws Exception {
		assertSigned(tool.pdfSignByParam(PDF, "R1", rect()), PDF, "type=34 ruleNum=R1 " + RECT + "\n");
		RectangleBean second = rect();
		second.setPageNo(2);
		RectangleBean third = rect();
		third.setPageNo(3);
		// With three rectangles, the first goes to contents. The other two join in orgCode as
		// page##left##top##right##bottom separated by ;, which gives 2##… followed by ;3##….
		assertSigned(tool.pdfSignByParam(PDF, "R1", Arrays.asList(rect(), second, third)), PDF,
				"orgCode=2##10.0##20.0##30.0##40.0;3##10.0##20.0##30.0##40.0 " + RECT + "\n");
		// Passing a seal image and size makes this type 28. The certificate goes in ruleNum and
		// the boolean in templateNum, the seal dimensions are floats, and the image is
		// Base64-encoded to 24 characters.
		assertSigned(tool.pdfSignByParam(PDF, SEAL, 50, 40, "cert1", true, rect()), PDF,
				"type=28 ruleNum=cert1 templateNum=true " + RECT + " sealWidth=50.0 sealHeight=40.0 sealImg.length=" + SEAL_BASE64 + "\n");
		// With a server seal number in place of an image, no seal size or image appears.
		assertSigned(tool.pdfSignByParam(PDF, "S1", "cert1", false, rect()), PDF,
				"type=28 ruleNum=cert1 templateNum=false serverSealNum=S1 " + RECT + "\n");
		ExtentionBean extention = new ExtentionBean();
		extention.setOnSealTextList(Collections.singletonList("text"));
		// The ExtentionBean again shows type 1 when on-seal text is set.
		assertSigned(tool.pdfSignByParam(PDF, "R1", extention, rect()), PDF, "type=34 ruleNum=R1 " + RECT, "\"type\":1");
		assertSigned(tool.pdfSignImage("R1", PDF), PDF, "type=43 ruleNum=R1\n");
		assertSigned(tool.pdfSignImageByParam("R1", PDF, rect()), PDF, "type=43 ruleNum=R1 " + RECT + "\n");
	}

	@Test
	void signsAtAKeyword() throws Exception {
		// Keyword placement follows the rectangle form, with KEYWORD in contents.
		assertSigned(tool.pdfSignByKeyword(PDF, SEAL, 50, 40, "cert1", true, keyword()), PDF,
				"type=31 ruleNum=cert1 templateNum=true " + KEYWORD + " sealWidth=50.0 sealHeight=40.0 sealImg.length=" + SEAL_BASE64 + "\n");
		// In this overload the expected ruleNum is cert1 in upper case, and a 1-character image
		// field appears.
		assertSigned(tool.pdfSignByParam(PDF, "S1", "cert1", false, keyword()), PDF,
				"type=28 ruleNum=CERT1 templateNum=false serverSealNum=S1 " + KEYWORD + " sealImg.length=1\n");
	}

	@Test
	void signsAcrossPages() throws Exception {
		AcrossPageBean bean = new AcrossPageBean();
		// Only moveSize is set. Its 30 is the seventh ##-field of contents, and the other fields
		// are ones the test does not set.
		bean.setMoveSize(30);
		assertSigned(tool.pdfAcrossPageSignByParam(PDF, "S1", "cert1", bean), PDF,
				"type=47 serverSealNum=S1 signPolicyNum=cert1 contents=50##10##R##1##1##4000##30##1\n");
		// The image form sends the seal string as given (7 characters) with its size and no server
		// seal.
		assertSigned(tool.pdfAcrossPageSignByImgParam(PDF, "SEALB64", 50, 40, "cert1", bean), PDF,
				"type=47 signPolicyNum=cert1 contents=50##10##R##1##1##4000##30##1 sealWidth=50.0 sealHeight=40.0 sealImg.length=7\n");
	}

	@Test
	void signsManyPagesAndWatermarks() throws Exception {
		// Watermark text goes in contents, and the All variants add signType=1.
		assertSigned(tool.pdfMultiPageSign("R1", PDF, "WM"), PDF, "type=23 ruleNum=R1 contents=WM\n");
		assertSigned(tool.pdfMultiPageSignAll("R1", PDF, "WM"), PDF, "type=23 ruleNum=R1 signType=1 contents=WM\n");
		RectangleBean bean = rect();
		bean.setCertSN("cert1");
		bean.setSealImg("SEALB64");
		// A RectangleBean carrying a certificate and an image is packed into templateNum. The page
		// and corners come first, followed by fields the test leaves unset, shown as 3, 0, 0, null
		// and null.
		String fields = "templateNum=1##10.0##20.0##30.0##40.0##3##0##0##null##null signCert=cert1 ";
		assertSigned(tool.pdfMultiPageSign(bean, PDF), PDF, "type=23 " + fields + "sealImg.length=7\n");
		assertSigned(tool.pdfMultiPageSignAll(bean, PDF), PDF, "type=23 " + fields + "signType=1 sealImg.length=7\n");
		// The watermark template number goes in waterMarkTemplate.
		assertSigned(tool.pdfAndWatermark("R1", PDF, "WM", "T1"), PDF, "type=115 ruleNum=R1 contents=WM waterMarkTemplate=T1\n");
	}

	@Test
	void signsPagesGivenAsImages() throws Exception {
		// Image signing returns one body holding each file's content and its marker line, in input
		// order, each line naming its fileUniqueId.
		ChannelMessage reply = tool.pdfSignByImages(rules("R1", "R2"), Arrays.asList(file("A", "image A"), file("B", "image B")));
		assertEquals("200", reply.getStatusCode());
		String body = new String(reply.getBody(), "UTF-8");
		assertTrue(body.startsWith("image A%STAND-IN SIGNED type=20 ruleNum=R1 ruleNumList=[\"R2\"] fileUniqueId=A\nimage B%STAND-IN"), body);
		assertTrue(body.endsWith(" fileUniqueId=B\n"), body);
		reply = tool.pdfMultiPageSignByImages("R1", Collections.singletonList(file("A", "image A")), "WM");
		assertEquals("image A%STAND-IN SIGNED type=21 ruleNum=R1 contents=WM fileUniqueId=A\n", new String(reply.getBody(), "UTF-8"));
	}

	static SignRuleBean rule(String ruleNum) {
		SignRuleBean rule = new SignRuleBean();
		rule.setRuleNum(ruleNum);
		return rule;
	}

	/**
	 * Builds a file signed by its own rule, R plus its id, with the content in fileBty.
	 */
	static ClientSignMessage byRule(String id, String content) {
		ClientSignMessage message = new ClientSignMessage();
		message.setFileUniqueId(id);
		message.setFileBty(bytes(content));
		message.setSignRuleBeanList(Collections.singletonList(rule("R" + id)));
		return message;
	}

	/**
	 * Builds a user-storage message. The PDF sits on disk at docFilePath and the signed result is
	 * expected at docOutFilePath, not in the reply. fileBty is cleared so that only the paths
	 * carry the document.
	 */
	static ClientSignMessage stored(Path dir, String id) throws Exception {
		Path in = dir.resolve(id + ".pdf");
		Files.write(in, PDF);
		ClientSignMessage message = byRule(id, "unused");
		message.setFileBty(null);
		message.setIsUserStorage(true);
		message.setDocFilePath(in.toString());
		message.setDocOutFilePath(dir.resolve(id + "-signed.pdf").toString());
		return message;
	}

	/** The file the stand-in wrote for a user-storage message, and its result bean. */
	static void assertStored(Path dir, ClientSignBean bean, String id) throws Exception {
		assertEquals("200", bean.getStatusCode());
		assertEquals(id, bean.getSignUniqueId());
		assertEquals(dir.resolve(id + "-signed.pdf").toString(), bean.getDocOutFilePath());
		// The signed file on disk must hold the PDF followed by a marker naming this id.
		assertTrue(lineAfter(Files.readAllBytes(dir.resolve(id + "-signed.pdf")), PDF).contains(" fileUniqueId=" + id), id);
	}

	static void assertFile(ClientSignBean bean, String id, String content, String part) {
		assertEquals(id, bean.getSignUniqueId());
		assertEquals("200", bean.getStatusCode());
		String line = lineAfter(bean.getPdfBty(), bytes(content));
		assertTrue(line.contains(" fileUniqueId=" + id + " " + part), line);
	}

	@Test
	void signsInBatches() throws Exception {
		// The word file keeps its bytes in both pdfBty and wordBty. Each file's own rule list is
		// expected back as fileRuleNumList.
		ClientSignMessage word = file("B", "word B");
		word.setFileType("word");
		word.setWordBty(word.getPdfBty());
		ClientSignMessage pdf = file("A", "pdf A");
		pdf.setRuleNumList(rules("R1"));
		word.setRuleNumList(rules("R2"));
		List<ClientSignBean> signed = tool.pdfSign(Arrays.asList(pdf, word)).getClientSignList();
		assertFile(signed.get(0), "A", "pdf A", "fileRuleNumList=[\"R1\"]");
		assertFile(signed.get(1), "B", "word B", "fileRuleNumList=[\"R2\"]");

		ClientSignMessage byKeyword = file("K", "pdf K");
		byKeyword.setKeywordBeanList(Collections.singletonList(keyword()));
		assertFile(tool.pdfSignByParams(Collections.singletonList(byKeyword)).getClientSignList().get(0), "K", "pdf K", "keywords=[\"keyword\"]");

		// In a mixed batch, in-memory files come back as bytes and the stored file comes back as a
		// path, each at its input position.
		signed = tool.pdfBatchSignByParam(Arrays.asList(byRule("A", "pdf A"), stored(dir, "B"), byRule("C", "pdf C"))).getClientSignList();
		assertFile(signed.get(0), "A", "pdf A", "signRuleNums=[\"RA\"]");
		assertStored(dir, signed.get(1), "B");
		assertFile(signed.get(2), "C", "pdf C", "signRuleNums=[\"RC\"]");
		// With only stored files in the batch, the second one is checked.
		assertStored(dir, tool.pdfBatchSignByParam(Arrays.asList(stored(dir, "S"), stored(dir, "T"))).getClientSignList().get(1), "T");

		// An empty fileBty fails only that entry, with 300. The reply as a whole stays 200 and the
		// entries around it are still signed.
		ClientSignMessage empty = byRule("E", "x");
		empty.setFileBty(new byte[0]);
		ChannelMessage reply = tool.pdfBatchSignCByParam(Arrays.asList(byRule("A", "pdf A"), empty, stored(dir, "S")));
		assertEquals("200", reply.getStatusCode());
		assertFile(reply.getClientSignList().get(0), "A", "pdf A", "signRuleNums=[\"RA\"]");
		assertEquals("300", reply.getClientSignList().get(1).getStatusCode());
		assertStored(dir, reply.getClientSignList().get(2), "S");

		// A single in-memory message returns the signed body directly as type 112, while a stored
		// one returns a client sign list.
		assertSigned(tool.pdfSignByParam(byRule("A", "pdf A")), bytes("pdf A"), "type=112 fileUniqueId=A signRuleNums=[\"RA\"]\n");
		assertStored(dir, tool.pdfSignByParam(stored(dir, "U")).getClientSignList().get(0), "U");
	}

	@Test
	void signsAFileNamedByItsPath() throws Exception {
		Path in = dir.resolve("in.pdf");
		Files.write(in, PDF);
		String path = in.toString();
		// When signing from a path, the rectangle form is signType=1 and the keyword form is
		// signType=2, whose contents has one more field than KEYWORD.
		assertSigned(tool.pdfSignByParam(path, "R1", rect(), new AuthBean()), PDF,
				"type=114 ruleNum=R1 signType=1 " + RECT + " sealImg.length=6\n");
		assertSigned(tool.pdfSignByParam(path, "R1", keyword(), new AuthBean()), PDF,
				"type=114 ruleNum=R1 signType=2 contents=keyword##1##1##3##0##0 sealImg.length=6\n");
	}

	@Test
	void signsWordHtmlAndTif() throws Exception {
		byte[] doc = bytes("document");
		// Word, HTML and TIF input each map to their own type, and the TIF call is expected as
		// type 201.
		assertSigned(tool.pdfSignByWord("R1", doc), doc, "type=12 ruleNum=R1\n");
		assertSigned(tool.pdfSignByHtml("R1", doc), doc, "type=113 ruleNum=R1\n");
		assertSigned(tool.pdfSignByTif("R1", doc), doc, "type=201 ruleNum=R1\n");
	}
}
