package unnamed;

import java.util.List;

/**
 * lastViewerId and viewers are read from JSON keys of the same names.
 */
public final class ViewersResponse extends BaseResponse {
    @JsonKey("lastViewerId")
    public String lastViewerId;

    @JsonKey("viewers")
    public List<Viewer> viewers;
}
