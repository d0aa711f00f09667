// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.terminal.model.cacertmodel;

import java.io.Serializable;
import java.util.List;

public class BioFeature implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PhotoArrayInfo> photoArray;
	private List<SoundArrayInfo> soundArray;
	private List<VideoArrayInfo> videoArray;
	private List<OtherArrayInfo> otherArray;
	private List<DocumentArrayInfo> documentArray;

	public List<PhotoArrayInfo> getPhotoArray() {
		return photoArray;
	}

	public void setPhotoArray(List<PhotoArrayInfo> photoArray) {
		this.photoArray = photoArray;
	}

	public List<SoundArrayInfo> getSoundArray() {
		return soundArray;
	}

	public void setSoundArray(List<SoundArrayInfo> soundArray) {
		this.soundArray = soundArray;
	}

	public List<VideoArrayInfo> getVideoArray() {
		return videoArray;
	}

	public void setVideoArray(List<VideoArrayInfo> videoArray) {
		this.videoArray = videoArray;
	}

	public List<OtherArrayInfo> getOtherArray() {
		return otherArray;
	}

	public void setOtherArray(List<OtherArrayInfo> otherArray) {
		this.otherArray = otherArray;
	}

	public List<DocumentArrayInfo> getDocumentArray() {
		return documentArray;
	}

	public void setDocumentArray(List<DocumentArrayInfo> documentArray) {
		this.documentArray = documentArray;
	}
}
