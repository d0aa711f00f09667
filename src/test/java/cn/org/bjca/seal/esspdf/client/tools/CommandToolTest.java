package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessage;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessages;
import cn.org.bjca.seal.esspdf.client.utils.HexConvertor;
import cn.org.bjca.seal.esspdf.client.utils.JsonMapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;

import static cn.org.bjca.seal.esspdf.client.tools.StandIn.PDF;
import static cn.org.bjca.seal.esspdf.client.tools.StandIn.lineAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** ESSPDFClientCommandTool.main against the stand-in. */
class CommandToolTest {

	@TempDir
	Path dir;

	private Path run(String reqType, String... rest) throws Exception {
		String[] args = new String[rest.length + 3];
		args[0] = "127.0.0.1";
		args[1] = String.valueOf(StandIn.PORT);
		args[2] = reqType;
		for (int i = 0; i < rest.length; i++) {
			args[i + 3] = rest[i].startsWith("@") ? dir.resolve(rest[i].substring(1)).toString() : rest[i];
		}
		ESSPDFClientCommandTool.main(args);
		return dir.resolve(rest[rest.length - 1].substring(1));
	}

	private String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}

	@Test
	void signsByRulesJoinedWithHash() throws Exception {
		Files.write(dir.resolve("in.pdf"), PDF);
		// The tool splits R1#R2 at the hash: the first rule becomes ruleNum and the rest go into
		// ruleNumList, as the expected line shows.
		Path out = run("1", "R1#R2", "@in.pdf", "@out.pdf");
		assertEquals("%STAND-IN SIGNED type=1 ruleNum=R1 ruleNumList=[\"R2\"]\n", lineAfter(Files.readAllBytes(out), PDF));
	}

	@Test
	void verifyWritesTheStatusCode() throws Exception {
		Files.write(dir.resolve("in.pdf"), PDF);
		run("1", "R1", "@in.pdf", "@signed.pdf");
		// The status file holds only the code: 200 for the signed output and 300 for the unsigned
		// input.
		assertEquals("200", read(run("2", "@signed.pdf", "@status.txt")));
		assertEquals("300", read(run("2", "@in.pdf", "@unsigned.txt")));
	}

	private Path digest() throws Exception {
		Files.write(dir.resolve("in.pdf"), PDF);
		// Request type 14 with its positional arguments; the file id F1 and the seal size 50 and
		// 40 reappear in the replies checked below.
		return run("14", "合同", "3", "1", "0", "0", "50", "40", "F1", "@in.pdf", "CERT", "SEAL", "@digest.json");
	}

	@Test
	void clientSignDigestWritesTheDigestReply() throws Exception {
		ServerDigestMessages reply = JsonMapper.nonDefaultMapper().fromJson(read(digest()), ServerDigestMessages.class);
		ServerDigestMessage entry = reply.getDigestMessages().get(0);
		assertEquals("F1", entry.getFileUniqueId());
		assertEquals(PDF.length, entry.getFileSize());
		// The expected hash is HexConvertor's hex form of the SHA-256 of the input PDF.
		assertEquals(HexConvertor.bytesToHexString(MessageDigest.getInstance("SHA-256").digest(PDF)), entry.getHashData());
	}

	@Test
	void clientSignComposesThePdfFromTheJson() throws Exception {
		// Inserts a clientSignData field ahead of hashData in the digest reply, so the reply
		// becomes the JSON input for request type 15, which writes the PDF.
		String json = read(digest()).replace("\"hashData\"", "\"clientSignData\":\"SIG\",\"hashData\"");
		Files.write(dir.resolve("sign.json"), StandIn.bytes(json));
		String line = lineAfter(Files.readAllBytes(run("15", "@sign.json", "@out.pdf")), PDF);
		assertTrue(line.contains(" signCert=CERT sealWidth=50.0 sealHeight=40.0 sealImg.length=4 fileUniqueId=F1 clientSignData=SIG"), line);
	}

	@Test
	void signsAWordDocumentByRule() throws Exception {
		byte[] doc = StandIn.bytes("word document");
		Files.write(dir.resolve("in.docx"), doc);
		assertEquals("%STAND-IN SIGNED type=12 ruleNum=W1\n", lineAfter(Files.readAllBytes(run("12", "W1", "@in.docx", "@out.pdf")), doc));
	}
}
