#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has
# copied every AAR (compile and test scope) to target/aar/<artifactId>-<version>.aar.
#  1. unzips each AAR to target/aar/<artifactId>-<version>/, and its classes.jar (and
#     libs/*.jar) into target/classes, which is on the compile and the test class path
#     (Maven puts no .aar on any class path);
#  2. runs Debian's aapt over src/main/res and every AAR's res/: R.java for the app and for
#     com.galderel.pdlib, target/R.txt (final ids), and target/resources.ap_ (binary manifest,
#     resources.arsc, res/, assets/) for Robolectric;
#  3. writes each AAR's own R class (only the symbols of its R.txt, with the final ids, as
#     the Android Gradle plugin does).
set -eu
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || {
  echo "need Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }
GEN=target/generated-sources/r
mkdir -p target/classes $GEN

res="-S src/main/res"
for a in target/aar/*.aar; do
  d=${a%.aar}
  if ! { [ -d "$d" ] && [ "$d" -nt "$a" ]; }; then
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    # AGP writes values for aapt2; aapt (1) wants <item type="id"> and no format= on android: attrs
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    fi
    touch "$d"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d target/classes; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res="$res -S $d/res"; fi
done

# shellcheck disable=SC2086  # $res is a list of -S options; the first one wins
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml $res \
  -I $FRAMEWORK --extra-packages com.galderel.pdlib \
  -J $GEN -F target/resources.ap_ --output-text-symbols target

for d in target/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  out=$GEN/$(echo "$pkg" | tr . /)/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    ($2 " " $3) in id {
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " id[$2 " " $3] ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' target/R.txt "$d/R.txt" > "$out"
done
