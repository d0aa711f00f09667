/*
 * Each test builds a request that breaks one rule and asserts the code the tool answers. Codes
 * tested: 300 for missing or malformed input, 700 for size limits, 701 or 308 for count limits,
 * 702 for seal text, 311 for entries with no hash, and 312 for a negative seal size. Most checks
 * pair a failing value with one just inside the limit. That passing value gets past the checks,
 * fails to connect and answers 400, which shows the check itself passed. A fresh AnySignClientTool
 * is made before each test; the GB, front and OFD tools are built inline on the same port.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.anysign.components.bean.message.AnyWriteChallengeCodeReqMessage;
import cn.org.bjca.anysign.components.bean.message.ChallengeCodePDFInfo;
import cn.org.bjca.anysign.components.bean.message.ExternalAnyWriteInfo;
import cn.org.bjca.anysign.components.bean.message.ExternalEncryptPackageInfo;
import cn.org.bjca.anysign.terminal.model.AttachmentInfo;
import cn.org.bjca.anysign.terminal.model.USignInfo;
import cn.org.bjca.anysign.terminal.model.cacertmodel.BioFeature;
import cn.org.bjca.anysign.terminal.model.cacertmodel.CertOID;
import cn.org.bjca.anysign.terminal.model.cacertmodel.PhotoArrayInfo;
import cn.org.bjca.anysign.terminal.model.cacertmodel.PlainData;
import cn.org.bjca.seal.esspdf.client.message.AcrossPageBean;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ClientSignMessage;
import cn.org.bjca.seal.esspdf.client.message.ExtentionBean;
import cn.org.bjca.seal.esspdf.client.message.KeywordBean;
import cn.org.bjca.seal.esspdf.client.message.MessageBean;
import cn.org.bjca.seal.esspdf.client.message.RectangleBean;
import cn.org.bjca.seal.esspdf.client.message.SignRuleBean;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.byRule;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.file;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.rect;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignServicesTest.pdfInfo;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.PDF;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * The answers the tools give without the server: every tool here points at a port where nothing
 * listens, so a call that passes its local checks answers 400.
 */
class LocalChecksTest {

	/**
	 * One mebibyte; the size tests treat 10 * MB as the largest size accepted.
	 */
	static final int MB = 1024 * 1024;

	/**
	 * Port from deadPort, set before each test; the tools built inline reuse it.
	 */
	int dead;
	AnySignClientTool tool;

	@BeforeEach
	void pointAtNothing() throws Exception {
		dead = StandIn.deadPort();
		tool = new AnySignClientTool("127.0.0.1", dead);
	}

	/**
	 * A string of that many x characters, used to land exactly on a length limit or one past it.
	 */
	static String text(int length) {
		char[] chars = new char[length];
		Arrays.fill(chars, 'x');
		return new String(chars);
	}

	/**
	 * Builds count rule-signed messages F0, F1 and so on; 11 trips the batch checks, while 2
	 * passes them.
	 */
	static List<ClientSignMessage> many(int count) {
		List<ClientSignMessage> messages = new ArrayList<ClientSignMessage>();
		for (int i = 0; i < count; i++) {
			messages.add(byRule("F" + i, "pdf"));
		}
		return messages;
	}

	@Test
	void missingInputAnswers300() throws Exception {
		assertEquals("300", tool.pdfSign((String) null, PDF).getStatusCode());
		assertEquals("300", tool.pdfSign("R1", new byte[0]).getStatusCode());
		assertEquals("300", tool.pdfSign(new ArrayList<String>(), PDF).getStatusCode());
		// A string of only whitespace counts as missing.
		assertEquals("300", tool.genClientSign(" \t").getStatusCode());
		// A file message with no rule numbers answers 300; messageWithRules adds R1 and answers
		// 400 instead.
		assertEquals("300", tool.pdfSign(Collections.singletonList(file("A", "pdf"))).getStatusCode());
		ClientSignMessage noRules = byRule("A", "pdf");
		noRules.setSignRuleBeanList(new ArrayList<SignRuleBean>());
		// An empty rule list is rejected, and so is a rule with neither a rectangle nor a keyword.
		assertEquals("300", tool.pdfSignByParam(noRules).getStatusCode());
		ClientSignMessage noPlacement = byRule("A", "pdf");
		noPlacement.setSignRuleBeanList(Collections.singletonList(new SignRuleBean()));
		assertEquals("300", tool.pdfBatchSignByParam(Collections.singletonList(noPlacement)).getStatusCode());
		ClientSignMessage noPaths = byRule("A", "pdf");
		noPaths.setIsUserStorage(true);
		// User storage turned on with no paths set is rejected by the GB tool's check.
		assertEquals("300", new GBClientTool("127.0.0.1", dead).pdfSignByParam(noPaths).getStatusCode());
		MessageBean query = new MessageBean();
		query.setObjectType(MessageBean.CERTLIST);
		assertEquals("300", tool.selectListByParam(query).getStatusCode());
		assertEquals("300", tool.anyWriteDataVerify(PDF, "").getStatusCode());
		assertEquals("300", new ESSPDFFrontClientTool("127.0.0.1", dead).pdfVerify(null).getStatusCode());
		assertEquals("300", new ESSOFDClientTool("127.0.0.1", dead).ofdSign(" ", PDF).getStatusCode());
		// An ExtentionBean with nothing set is rejected, even though the rule and PDF are valid.
		assertEquals("300", new GBClientTool("127.0.0.1", dead).pdfGBSign("R1", PDF, new ExtentionBean()).getStatusCode());
	}

	@Test
	void sizeLimitsFromTheSettingsAnswer700AndLetTheLimitItselfPass() throws Exception {
		// 10 * MB + 1 bytes answers 700, while exactly 10 * MB passes and answers 400, so the
		// limit itself is allowed.
		assertEquals("700", tool.pdfSign("R1", new byte[10 * MB + 1]).getStatusCode());
		assertEquals("400", tool.pdfSign("R1", new byte[10 * MB]).getStatusCode());
		assertEquals("700", tool.anyWriteEncPackage(new byte[10 * MB + 1]).getStatusCode());
		ExternalAnyWriteInfo info = new ExternalAnyWriteInfo();
		info.setGeneratePDFInfoList(Collections.singletonList(pdfInfo(text(10 * MB + 1))));
		assertEquals("700", tool.anyWritePDFSignFacade(Collections.singletonList(info), "t").getStatusCode());
		// Barcode contents: 501 characters fail and 500 pass.
		assertEquals("700", tool.genBarcode("B1", text(501), PDF).getStatusCode());
		assertEquals("400", tool.genBarcode("B1", text(500), PDF).getStatusCode());
		// 1048577 is MB + 1 characters of client-sign input.
		assertEquals("700", tool.genClientSign(text(1048577)).getStatusCode());
		// Rule numbers may be up to 64 characters long; 65 answers 700.
		assertEquals("700", tool.pdfSign(text(65), PDF).getStatusCode());
		assertEquals("400", tool.pdfSign(text(64), PDF).getStatusCode());
		// The OFD tool applies the same 10 * MB limit to verification.
		assertEquals("700", new ESSOFDClientTool("127.0.0.1", dead).ofdVerify(new byte[10 * MB + 1]).getStatusCode());
	}

	@Test
	void batchLimitsAnswer701Or308() throws Exception {
		List<ExternalAnyWriteInfo> infos = new ArrayList<ExternalAnyWriteInfo>();
		List<ChallengeCodePDFInfo> challenges = new ArrayList<ChallengeCodePDFInfo>();
		// Eleven entries of each kind; every AnyWrite call below answers 701 for that count.
		for (int i = 0; i < 11; i++) {
			infos.add(new ExternalAnyWriteInfo());
			challenges.add(new ChallengeCodePDFInfo());
		}
		assertEquals("701", tool.anyWriteHashSign(infos).getStatusCode());
		ExternalAnyWriteInfo info = new ExternalAnyWriteInfo();
		info.setGeneratePDFInfoList(Collections.nCopies(11, pdfInfo("doc")));
		assertEquals("701", tool.anyWritePDFSignFacade(Collections.singletonList(info), "t").getStatusCode());
		AnyWriteChallengeCodeReqMessage challenge = new AnyWriteChallengeCodeReqMessage();
		challenge.setChallengeCodePDFInfos(challenges);
		assertEquals("701", tool.anyWriteChallengeCodeSign(challenge).getStatusCode());
		// Eleven messages answer 308 on every batch method, including the GB one, but pdfSign with
		// a list answers 700 instead.
		assertEquals("308", tool.pdfSignByParams(many(11)).getStatusCode());
		assertEquals("308", tool.pdfBatchSignByParam(many(11)).getStatusCode());
		assertEquals("308", tool.pdfBatchSignCByParam(many(11)).getStatusCode());
		assertEquals("308", new GBClientTool("127.0.0.1", dead).pdfBatchSignCByParam(many(11)).getStatusCode());
		assertEquals("700", tool.pdfSign(many(11)).getStatusCode());
	}

	@Test
	void sealTextPastMaxSealTextAnswers702() throws Exception {
		ExtentionBean extention = new ExtentionBean();
		// Each entry is checked on its own length: ten characters pass and eleven fail, and one
		// long entry fails the whole list.
		extention.setOnSealTextList(Arrays.asList(text(10), text(11)));
		assertEquals("702", tool.pdfSign("R1", PDF, extention).getStatusCode());
		assertEquals("702", tool.pdfSignByParam(PDF, "R1", extention, rect()).getStatusCode());
		assertEquals("702", new GBClientTool("127.0.0.1", dead).pdfGBSign("R1", PDF, extention).getStatusCode());
		extention.setOnSealTextList(Arrays.asList(text(10), text(10)));
		assertEquals("400", tool.pdfSign("R1", PDF, extention).getStatusCode());
	}

	@Test
	void evidenceAndBiometricEntriesWithNoHashAnswer311() throws Exception {
		ExternalEncryptPackageInfo encrypted = new ExternalEncryptPackageInfo();
		encrypted.setEncData(PDF);
		Map<Integer, List<AttachmentInfo>> evidence = new HashMap<Integer, List<AttachmentInfo>>();
		// An attachment with no hash in the evidence map is enough to answer 311.
		evidence.put(1, Collections.singletonList(new AttachmentInfo()));
		encrypted.setEvidenceList(evidence);
		ExternalAnyWriteInfo info = new ExternalAnyWriteInfo();
		info.setEncryptPackageInfoList(Collections.singletonList(encrypted));
		assertEquals("311", tool.anyWritePDFSignFacade(Collections.singletonList(info), "t").getStatusCode());

		BioFeature bio = new BioFeature();
		bio.setPhotoArray(Collections.singletonList(new PhotoArrayInfo()));
		CertOID certOID = new CertOID();
		certOID.setBioFeature(bio);
		PlainData points = new PlainData();
		points.setCertOID(certOID);
		USignInfo uSignInfo = new USignInfo();
		uSignInfo.setPoints(points);
		info = new ExternalAnyWriteInfo();
		info.setuSignInfoList(Collections.singletonList(uSignInfo));
		assertEquals("311", tool.anyWritePDFSignFacade(Collections.singletonList(info), "t").getStatusCode());
		// Setting the photo's hash clears the 311 check, so the same request answers 400.
		bio.getPhotoArray().get(0).setHash("hash");
		assertEquals("400", tool.anyWritePDFSignFacade(Collections.singletonList(info), "t").getStatusCode());
	}

	@Test
	void negativeSealSizeAnswers312() throws Exception {
		RectangleBean bean = rect();
		// A seal width of -1 is enough to answer 312.
		bean.setSealWidth(-1);
		SignRuleBean rule = new SignRuleBean();
		rule.setRectangleBean(bean);
		ClientSignMessage message = byRule("A", "pdf");
		message.setSignRuleBeanList(Collections.singletonList(rule));
		assertEquals("312", tool.pdfSignByParam(message).getStatusCode());
	}

	/**
	 * keywordNum must be all digits (1a fails, 12 passes), and searchOrder must be 0, 1 or 2 (3
	 * fails).
	 */
	@ParameterizedTest
	@CsvSource({ "1a, 1, 300", "12, 1, 400", "1, 3, 300", "1, 0, 400", "1, 2, 400" })
	void keywordNumIsDigitsAndSearchOrderIsZeroOneOrTwo(String keywordNum, String searchOrder, String status) throws Exception {
		KeywordBean bean = new KeywordBean();
		bean.setKeyword("keyword");
		bean.setKeywordNum(keywordNum);
		bean.setSearchOrder(searchOrder);
		SignRuleBean rule = new SignRuleBean();
		rule.setKeywordBean(bean);
		ClientSignMessage message = byRule("A", "pdf");
		message.setSignRuleBeanList(Collections.singletonList(rule));
		assertEquals(status, tool.pdfSignByParam(message).getStatusCode());
	}

	/**
	 * Unknown format or font names answer 300. Known names are replaced in the caller's bean by
	 * the value sent before the call goes out: ENGLISH_FORMAT_1 becomes yyyy-MM-dd and
	 * FONTFAMILY_SIMSUN becomes SIMSUN, while the font 1 stays 1.
	 */
	@ParameterizedTest
	@CsvSource({ "BAD_FORMAT, 1, 300, , ", "ENGLISH_FORMAT_1, BAD_FONT, 300, , ",
			"ENGLISH_FORMAT_1, 1, 400, yyyy-MM-dd, 1", "ENGLISH_FORMAT_2, FONTFAMILY_SIMSUN, 400, yyyy.MM.dd, SIMSUN" })
	void extentionTimeFormatAndFontNames(String timeFormat, String font, String status, String sentFormat, String sentFont) throws Exception {
		ExtentionBean extention = new ExtentionBean();
		extention.setTimeFromat(timeFormat);
		extention.setFontFamily(font);
		ChannelMessage reply = tool.genClientSignDigest(Collections.singletonList(file("A", "pdf")), "CERT", "SEAL", 1, 1, extention);
		assertEquals(status, reply.getStatusCode());
		// Only the passing rows carry expected values; their blank CSV cells arrive as null in the
		// failing rows.
		if (sentFormat != null) {
			assertEquals(sentFormat, extention.getTimeFromat());
			assertEquals(sentFont, extention.getFontFamily());
		}
	}

	/**
	 * Pages must not be negative, and start must not exceed end unless end is 0: 3 to 2 fails but
	 * 3 to 0 passes.
	 */
	@ParameterizedTest
	@CsvSource({ "-1, 0, 300", "1, -1, 300", "3, 2, 300", "3, 0, 400", "2, 3, 400" })
	void ofdKeywordPageRules(int start, int end, String status) throws Exception {
		assertEquals(status, tool.ofdSignByKeyWord(PDF, "seal", start, end, "S1", "cert1", true, true).getStatusCode());
	}

	/**
	 * A moveSize of 31 fails on both across-page calls, while 30 passes.
	 */
	@ParameterizedTest
	@CsvSource({ "31, 300", "30, 400" })
	void acrossPageMoveSizeIsAtMost30(int moveSize, String status) throws Exception {
		AcrossPageBean bean = new AcrossPageBean();
		bean.setMoveSize(moveSize);
		assertEquals(status, tool.pdfAcrossPageSignByParam(PDF, "S1", "cert1", bean).getStatusCode());
		assertEquals(status, tool.pdfAcrossPageSignByImgParam(PDF, "SEAL", 1, 1, "cert1", bean).getStatusCode());
	}

	@Test
	void noServerAnswers400() throws Exception {
		ChannelMessage reply = tool.pdfSign("R1", PDF);
		assertEquals("400", reply.getStatusCode());
		// With nothing listening, the reply carries the status info 连接超时.
		assertEquals("连接超时", reply.getStatusInfo());
		assertEquals("400", tool.genClientSign("{}").getStatusCode());
		reply = tool.pdfSpeedSign(new ArrayList<String>(Collections.singletonList("R1")), PDF);
		assertEquals("400", reply.getStatusCode());
		// On this failure, speed signing answers with an empty body rather than null.
		assertEquals(0, reply.getBody().length);
		reply = tool.anyWriteEncPackage(PDF);
		assertEquals("400", reply.getStatusCode());
		// The encryption-package reply leaves its reference list null.
		assertNull(reply.getMessageBodyReferenceList());
		// Two messages are within the batch limit, so the call reaches the network.
		assertEquals("400", tool.pdfBatchSignByParam(many(2)).getStatusCode());
		assertEquals("400", tool.pdfSign(Collections.singletonList(messageWithRules())).getStatusCode());
	}

	/**
	 * A file message with a rule number list, which passes the missing-rule check that the plain
	 * file message fails.
	 */
	static ClientSignMessage messageWithRules() {
		ClientSignMessage message = file("A", "pdf");
		message.setRuleNumList(Collections.singletonList("R1"));
		return message;
	}
}
