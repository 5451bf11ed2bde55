#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin listed, puts
# their classes on the class path (test-only AARs on the test class path), runs Debian's aapt
# over the app's and the AARs' resources, and writes each library's R from its own R.txt with
# the app's ids.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/ids/values

main=$(tr ':' '\n' < $T/aar-main.txt)
testonly=$(tr ':' '\n' < $T/aar-test.txt | grep -vxF -f <(echo "$main") || true)

res=()
resdirs=(src/main/res)
libs=()
unpack() { # aar, classes folder
    local dir=$T/aar/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$1" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt 1 can't read three aapt2-era forms: <id name=/>, format on android: attrs
            # inside a declare-styleable (with duplicate attrs), and forward @id references.
            find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e '
                s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
                s{(<declare-styleable.*?</declare-styleable>)}{
                    my $s = $1; my %seen;
                    $s =~ s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g;
                    $s =~ s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g;
                    $s =~ s/\s*<attr name="(android:[^"]+)"\s*\/>/$seen{$1}++ ? "" : $&/ge;
                    $s }gse' {} +
        fi
    fi
    unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'; done
    return 0
}
for a in $main; do
    unpack "$a" $T/classes
    dir=$T/aar/$(basename "$a" .aar)
    [ -d "$dir/res" ] && res+=(-S "$dir/res") && resdirs+=("$dir/res")
    [ -f "$dir/R.txt" ] && libs+=("$dir")
done
for a in $testonly; do unpack "$a" $T/test-classes; done

# Every @+id of every resource folder, declared once, so that forward @id references resolve.
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    cat $(find "${resdirs[@]}" -name '*.xml') | grep -oE '@\+id/[A-Za-z0-9_]+' | sort -u \
        | sed -E 's|@\+id/(.*)|<item type="id" name="\1"/>|'
    echo '</resources>'
} > $T/ids/values/ids.xml

aapt package -f -m --auto-add-overlay --no-version-vectors \
    --min-sdk-version 21 --target-sdk-version 34 \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T \
    -S src/main/res "${res[@]}" -S $T/ids/values/..

# Library R classes: the library's own symbols, with the app's values.
for dir in "${libs[@]}"; do
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    out=$T/generated-sources/r/${pkg//.//}
    mkdir -p "$out"
    awk -v pkg="$pkg" '
        NR == FNR { want[$2 " " $3] = 1; next }
        ($2 " " $3) in want {
            v = $4; for (i = 5; i <= NF; i++) v = v " " $i
            if ($1 == "int[]") { gsub(/[{}]/, "", v); v = "{" v "}" }
            body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n"
        }
        END {
            print "package " pkg ";\npublic final class R {"
            for (t in body) print "  public static final class " t " {\n" body[t] "  }"
            print "}"
        }' "$dir/R.txt" $T/R.txt > "$out/R.java"
done
