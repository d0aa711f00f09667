/*
 * Exercises ESSPDFFrontClientTool, ESSOFDClientTool and GBClientTool against the server at
 * StandIn.PORT. assertSigned checks each reply against the request type and the fields the server
 * echoes after the input bytes. Helpers and expected fragments such as rules, rect, keyword, RECT
 * and KEYWORD come from AnySignSigningTest. Verify tests first sign, then pass the signed body to
 * the verify call and check the reply with AnySignServicesTest.assertVerified. connect builds a
 * new GB tool before every test, while ofdTool builds a fresh OFD tool for each call.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.message.BusinessInfo;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ClientSignMessage;
import cn.org.bjca.seal.esspdf.client.message.ExtentionBean;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.KEYWORD;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.RECT;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.SEAL;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.SEAL_BASE64;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.assertFile;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.assertStored;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.byRule;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.file;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.keyword;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.rect;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.rules;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignSigningTest.stored;
import static cn.org.bjca.seal.esspdf.client.tools.AnySignServicesTest.assertVerified;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.PDF;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.assertSigned;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.bytes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The front, OFD and national-standard tools against the stand-in. */
class FrontOfdGbToolTest {

	/**
	 * JUnit supplies a new directory for each test; only gbSignsByParameters uses it, for the
	 * user-storage messages.
	 */
	@TempDir
	Path dir;

	/**
	 * Plain bytes sent to the OFD calls; the echoed line is expected right after them.
	 */
	final byte[] ofd = bytes("ofd document");
	/**
	 * Template data for the generate-and-sign calls and for word signing, which echo after these
	 * bytes instead of after PDF.
	 */
	final byte[] data = bytes("<data/>");

	@Test
	void frontSignsWithBusinessInfo() throws Exception {
		ESSPDFFrontClientTool tool = new ESSPDFFrontClientTool("127.0.0.1", StandIn.PORT);
		BusinessInfo business = new BusinessInfo();
		business.setBusinessId("B-7");
		String info = "businessInfo={\"businessId\":\"B-7\"}";
		// The BusinessInfo is echoed as JSON holding only businessId, the one field that was set.
		assertSigned(tool.pdfSign("R1", business, PDF), PDF, "type=1 ruleNum=R1 " + info + "\n");
		assertSigned(tool.pdfSign(rules("R1", "R2"), business, PDF), PDF, "type=1 ruleNum=R1 ruleNumList=[\"R2\"] " + info + "\n");
		// With a file list the call is type 35, and the listed file's content "unused" does not
		// appear in the expected line.
		assertSigned(tool.pdfSignByParam(PDF, business, Collections.singletonList(file("A", "unused"))), PDF, "type=35 " + info + "\n");
		// The lowercase cert1 is expected back as ruleNum=CERT1, and the boolean as
		// templateNum=true.
		assertSigned(tool.pdfSignByParam(PDF, business, SEAL, 50, 40, "cert1", true, rect()), PDF,
				"type=28 ruleNum=CERT1 templateNum=true " + RECT + " sealWidth=50.0 sealHeight=40.0 " + info + " sealImg.length=" + SEAL_BASE64 + "\n");
		ChannelMessage speed = tool.pdfSpeedSign(rules("R1"), PDF);
		assertSigned(speed, PDF, "type=5 ruleNum=R1\n");
		// Speed signing also fills bodyLength, which must equal the byte count of the body.
		assertEquals(speed.getBody().length, speed.getBodyLength());
	}

	@Test
	void frontVerifies() throws Exception {
		ESSPDFFrontClientTool tool = new ESSPDFFrontClientTool("127.0.0.1", StandIn.PORT);
		// Signs with no BusinessInfo, then verifies that signed body; assertVerified checks that
		// rule R1 is reported.
		assertVerified(tool.pdfVerify(tool.pdfSign("R1", null, PDF).getBody()), "R1");
	}

	ESSOFDClientTool ofdTool() throws Exception {
		return new ESSOFDClientTool("127.0.0.1", StandIn.PORT);
	}

	@Test
	void ofdSigns() throws Exception {
		assertSigned(ofdTool().ofdSign("R1", ofd), ofd, "type=101 ruleNum=R1\n");
		// The four-argument form adds serverSealNum and signPolicyNum under the same type 101.
		assertSigned(ofdTool().ofdSign("R1", "S1", "P1", ofd), ofd, "type=101 ruleNum=R1 serverSealNum=S1 signPolicyNum=P1\n");
	}

	@Test
	void ofdVerifies() throws Exception {
		assertVerified(ofdTool().ofdVerify(ofdTool().ofdSign("R1", ofd).getBody()), "R1");
	}

	@Test
	void ofdBarcodes() throws Exception {
		assertSigned(ofdTool().genBarcodeAndOFD("B1", "code", ofd), ofd, "type=106 ruleNum=B1 contents=code\n");
		assertSigned(ofdTool().genBarcodeAndSign("B1", "R1", "code", ofd), ofd, "type=110 ruleNum=B1 templateNum=R1 contents=code\n");
	}

	GBClientTool gb;

	/**
	 * Runs before each test, so every GB test uses its own GBClientTool.
	 */
	@BeforeEach
	void connect() throws Exception {
		gb = new GBClientTool("127.0.0.1", StandIn.PORT);
	}

	@Test
	void gbSignsPdf() throws Exception {
		assertSigned(gb.pdfGBSign("R1", PDF), PDF, "type=201 ruleNum=R1\n");
		assertSigned(gb.pdfGBSign(rules("R1", "R2"), PDF), PDF, "type=201 ruleNum=R1 ruleNumList=[\"R2\"]\n");
		ExtentionBean extention = new ExtentionBean();
		extention.setOnSealTextList(Arrays.asList("AB", "CDE"));
		// The ExtentionBean is echoed as JSON; only its opening and the onSealTextList fragment
		// are checked, not the whole object.
		assertSigned(gb.pdfGBSign("R1", PDF, extention), PDF, "type=201 ruleNum=R1 extentionBean={", "\"onSealTextList\":[\"AB\",\"CDE\"]");
		assertSigned(gb.pdfGBSignByParam(PDF, "R1", rect()), PDF, "type=222 ruleNum=R1 " + RECT + "\n");
		assertSigned(gb.pdfGBSignByParam(PDF, "S1", true, rect()), PDF, "type=224 templateNum=true serverSealNum=S1 " + RECT + "\n");
		assertSigned(gb.pdfGBSignByKeyword(PDF, "S1", 50, 40, false, keyword()), PDF,
				"type=223 templateNum=false serverSealNum=S1 " + KEYWORD + " sealWidth=50.0 sealHeight=40.0\n");
		// Word signing takes data rather than a PDF, and the echoed line follows the data bytes.
		assertSigned(gb.pdfGBSignByWord("R1", data), data, "type=216 ruleNum=R1\n");
		assertSigned(gb.pdfMultiPageGBSign("R1", PDF, "WM"), PDF, "type=228 ruleNum=R1 contents=WM\n");
		ChannelMessage speed = gb.pdfSpeedGBSign(rules("R1", "R2"), PDF);
		assertSigned(speed, PDF, "type=235 ruleNum=R1 ruleNumList=[\"R2\"]\n");
		assertEquals(speed.getBody().length, speed.getBodyLength());
	}

	@Test
	void gbSignsImages() throws Exception {
		// The reply body is the images in order, each followed by its own line; file A's line
		// carries the rule list and fileUniqueId=A.
		ChannelMessage reply = gb.pdfGBSignByImages(rules("R1", "R2"), Arrays.asList(file("A", "image A"), file("B", "image B")));
		String body = new String(reply.getBody(), "UTF-8");
		assertTrue(body.startsWith("image A%STAND-IN SIGNED type=226 ruleNum=R1 ruleNumList=[\"R2\"] fileUniqueId=A\nimage B"), body);
		reply = gb.pdfMultiPageGBSignByImages("R1", Collections.singletonList(file("A", "image A")), "WM");
		assertEquals("image A%STAND-IN SIGNED type=227 ruleNum=R1 contents=WM fileUniqueId=A\n", new String(reply.getBody(), "UTF-8"));
	}

	@Test
	void gbVerifies() throws Exception {
		assertVerified(gb.pdfGBVerify(gb.pdfGBSign("R1", PDF).getBody()), "R1");
		assertVerified(gb.ofdGBVerify(gb.ofdGBSign("R1", ofd).getBody()), "R1");
	}

	@Test
	void gbTemplates() throws Exception {
		assertSigned(gb.genPDFDocumentAndGBSign("T1", "R1", data), data, "type=237 ruleNum=R1 templateNum=T1\n");
		// Here a rule list is joined with ## into a single ruleNum instead of being split into
		// ruleNumList.
		assertSigned(gb.genPDFDocumentAndSign("T1", rules("R1", "R2"), data), data, "type=237 ruleNum=R1##R2 templateNum=T1\n");
		assertSigned(gb.genPDFInvoiceAndGBSign("T1", "R1", "ORG1", data), data, "type=232 ruleNum=R1 templateNum=T1 orgCode=ORG1\n");
		// The single rule R1 is expected as both ruleNum and templateNum.
		assertSigned(gb.genPDFDocumentAndBarcodeAndSign("R1", data, "code"), data, "type=236 ruleNum=R1 templateNum=R1 contents=code\n");
	}

	@Test
	void gbBarcodes() throws Exception {
		assertSigned(gb.genBarcodeAndGBSign("B1", "R1", "code", PDF), PDF, "type=217 ruleNum=B1 templateNum=R1 contents=code\n");
		// Without contents the call becomes type 219, and no contents field is echoed.
		assertSigned(gb.genBarcodeAndGBSign("B1", "R1", data), data, "type=219 ruleNum=B1 templateNum=R1\n");
		assertSigned(gb.genBarcodeAndGBSignByWord("B1", "R1", "code", data), data, "type=218 ruleNum=B1 templateNum=R1 contents=code\n");
		assertSigned(gb.genBarcodeAndGBSign_OFD("B1", "R1", "code", ofd), ofd, "type=241 ruleNum=B1 templateNum=R1 contents=code\n");
	}

	@Test
	void gbSignsOfd() throws Exception {
		assertSigned(gb.ofdGBSign("R1", ofd), ofd, "type=203 ruleNum=R1\n");
		assertSigned(gb.ofdGBSign(rules("R1", "R2"), ofd), ofd, "type=203 ruleNum=R1 ruleNumList=[\"R2\"]\n");
		assertSigned(gb.ofdGBSignByParam(ofd, "S1", true, rect()), ofd, "type=239 templateNum=true serverSealNum=S1 " + RECT + "\n");
		// The two booleans, and the keyword with its start and end pages, are each joined with ##
		// into templateNum and contents.
		assertSigned(gb.ofdGBSignByKeyWord(ofd, "seal", 1, 3, "S1", false, true), ofd,
				"type=240 templateNum=false##true serverSealNum=S1 contents=seal##1##3\n");
	}

	@Test
	void gbSignsByParameters() throws Exception {
		// The expected rule RA comes from byRule; the signed file comes back in the body.
		assertSigned(gb.pdfSignByParam(byRule("A", "pdf A")), bytes("pdf A"), "type=209 fileUniqueId=A signRuleNums=[\"RA\"]\n");
		// A user-storage message returns its result in the client sign list, and assertStored
		// checks it against dir.
		assertStored(dir, gb.pdfSignByParam(stored(dir, "U")).getClientSignList().get(0), "U");
		// A batch mixing an inline message and a stored message answers 200 and keeps the input
		// order in clientSignList.
		ChannelMessage reply = gb.pdfBatchSignCByParam(Arrays.asList(byRule("A", "pdf A"), stored(dir, "S")));
		assertEquals("200", reply.getStatusCode());
		assertFile(reply.getClientSignList().get(0), "A", "pdf A", "signRuleNums=[\"RA\"]");
		assertStored(dir, reply.getClientSignList().get(1), "S");
	}
}
