package dbutil;

/** Stand-in (stubs/): a database URL split into its server (repoInfo) and the path after it. */
public final class ParsedUrl {
    public final String repoInfo;
    public final String path;

    ParsedUrl(String repoInfo, String path) {
        this.repoInfo = repoInfo;
        this.path = path;
    }
}
